/*
 * Holds ten fragments used to assemble a public-key string and installs common headers on OkGo.
 * One method adds an Authorization token header. The other adds a timestamp and a sign value
 * hashed from the timestamp, the caller's input and the key string that timestamp selects. The
 * headers go on the shared OkGo instance, so they apply to requests made after each call.
 */
package com.branotro.business.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.List;

/**
 * 签名公共工具类
 */
public class SignUtils {

    private static final SignUtils instance = new SignUtils();
    /**
     * The list is indexed by a value modulo 10, so it must hold exactly ten entries in this order.
     * A shorter list would throw on lookup.
     */
    private final List<String> publicKeyParts = new ArrayList<>(10);

    private SignUtils() {
        publicKeyParts.add("CayFZVv5oFmTD6Qd7rb7MLOj04y3hmZkdg++lw9V5ooI1w6a4/vek/BbcmP+VE7700LxUz4m/mpeckYQBgSkH351U5Yr1rckCIxFiH15FeNwAM8NI2L6bAARfsejd+QdWWJWXyptnoBYH4ftVeSOyLTpA55l4CMXmrcOCgvsf4EQ");
        publicKeyParts.add("CO89gC4azanVtASb7GKSflx9Qfz+oR6aaZIW+gxFDLhOFPSwV8VO5ABUg+vYYSclSMJHk4vR9743zlb6ZUU5V/ydUExvQUPLY6HRRnz4btAXc5GiOvzB5mSrmHFBd4y0p1sufj9o085MeDeH14d75iaEpLR4HFwbMT+Z7KkPC/yQ");
        publicKeyParts.add("CllLw3OWBWWytC3g7o2NqiGjMT85OzzKWDkwEd7NFZ8jRl7hrO3qfruHT7ZQMwyMgvNDOhrAIK0sRQ9ubAl7Ic2SOtWeCWfI+igGZfAIwVmhfBKJ3pZdHByJAmxFc1UqyWsnY/dS4GF1LYtdILTyV49+H9D6cMzRo43JMU5bMOPQ");
        publicKeyParts.add("CpKHlVyuvgkvsHdyvXDYJWDI4XPUb4DBiBN0bNJfjYXxDHhzlMY6do5di/VjF2ASfABfOudnuuK5nWdBDa1Xw6LGiWQ5k2LVNMN6vHgswR2wv6mW1lxBztTMx8cbffot/WspxfeZNijoZtolekde2D9RtxZTatBcFaORTME9yOew");
        publicKeyParts.add("CYVuBZVu+TwRHcnWB+1IQoFJljHt/dtX+Yy1pEC+7FHZmq+NmrmSgPHcYWec1tle1iQiBbjSQRmXVOcvEbSxnBWMP0TKFXQ6hgz7Y+3wC69n2daqFpUs8TyI9JzPN+CPuz/1ROvDoQrquHtZYDRhZHzz/ste9ee/yFvkpNY+BalQ");
        publicKeyParts.add("CSJ57Ntq6MtJVAFIWabnAQQhdPy8Bj/ee/epc6qxe9phJJVLNpYs4jqDQfQpC4dSx9glM0jTIyfkG2WtulTPybgkPBvlgPNL77lveq46y3NYSVEmKuRTjlNLl/+mJTMgVuL0X4svN5SZb+JDOvHuzBb2vRqPqmujKNyPGgXJCYFQ");
        publicKeyParts.add("CRYnL7mxBmfQlmuTO601+swqWfw15zppvueLlb5eW9juGvYy4nKa60H+QDosEvTzjSLnzpE9Y6RZZgEL6SvZ9qmoYbpvPNVY4kF6Q28NMmow2GJcNJD0MEGkaGLZWTbp5s0cmdpcYc04QVyExpe9eJwiD6iClY2O+vGazEr3v7/w");
        publicKeyParts.add("ClmgFv7aqVkQAoB6iefNE8ormEDouiBKxTgaHqIHTOTkf4QalJlRRZvbjMTApYa8KDU/6ZzsAs7qNXilmOLoi9o5+qj/NSoSTmEddZVSxglCX62fWAYOAb8gWfkSbOvFKOBzyMwoRTs0EtJXw0BRDEQSymtAMq+Rk2fThS2FrGHw");
        publicKeyParts.add("CO/YlwJugxJARQf9HklSzMeojs8thcg1y/p0Opp76Nvz3T8oWna+o8+LIuTMWypnBUmL/xawmHFvzAn/TuUe7Ddd0PPUdt63+pPsi77mGowlRu+4xCncgcuSn7bhRWfzx0kQxAP0eCLL3Z2vmkktUf1QcMz/e72IqsJDitQcWGnw");
        publicKeyParts.add("CSUnZ5w+pSzl35eG/v21uD7XbizUL8BFQ9bPM+W1ggwPoRTKlpb2YngzsRkwWOb2eXDTBMf+Jj3rgqYFpOTYylsG6BXzd8ch/KE3UUcij+8xbgw6f84g2za0OoNz9FpaRl+ND2BFwvb574Fcoc0UKxn+k1DrQwqJs+H6sr5DYRTw");
    }


    /**
     * 单例
     *
     * @return 实例对象
     */
    public static SignUtils getInstance() {
        return instance;
    }

    /**
     * 加入认证请求头
     *
     * @param token token
     */
    public void addAuthHeader(String token) {
        // The token is sent exactly as given, with no scheme prefix added here.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", token);
        OkGo.getInstance().addCommonHeaders(httpHeaders);
    }

    /**
     * 添加签名请求头
     *
     * @param inputSign 待签名字符串
     */
    public void addSignedHeaders(String inputSign) {
        // Time is counted in tenths of a second, and the same value is hashed and sent as the
        // timestamp header, so the header is not in milliseconds.
        long lCurrentTime = System.currentTimeMillis() / 100L;
        // The last digit of that count picks the fragment. For example, 98765 ms gives a count of
        // 987 and index 7.
        String publicKeyPart = publicKeyParts.get((int) (lCurrentTime % 10L));
        String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQ" + publicKeyPart + "IDAQAB";
        String time = String.valueOf(lCurrentTime);
        // The hashed string is timestamp, then input, then the assembled key. Changing the order
        // or the fragment choice changes every sign value.
        inputSign = time + inputSign + publicKey;
        inputSign = EncryptUtils.hash(inputSign);
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("timestamp", time);
        httpHeaders.put("sign", inputSign);
        OkGo.getInstance().addCommonHeaders(httpHeaders);
    }

}
