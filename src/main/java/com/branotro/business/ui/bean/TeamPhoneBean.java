/*
 * Pairs a team name with a phone number in a small mutable holder; the constructor sets both,
 * setters may replace either, and toString prints both values quoted.
 */
package com.branotro.business.ui.bean;

public final class TeamPhoneBean {

    private String teamName;

    private String phone;

    public TeamPhoneBean(String teamName, String phone) {
        this.teamName = teamName;
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * A null field appears as the text null between the quotes.
     */
    @Override
    public String toString() {
        return "TeamPhoneBean{" +
                "teamName='" + teamName + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
