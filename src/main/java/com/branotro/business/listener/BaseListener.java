/*
 * Empty root marker type that both AppListener and WxPayListener extend.
 */
package com.branotro.business.listener;

public interface BaseListener {
}
