package com.landaza.smoking.diy.ads;

/**
 * 广告流程结束时发送
 */
public class AdCloseEvent {
}
