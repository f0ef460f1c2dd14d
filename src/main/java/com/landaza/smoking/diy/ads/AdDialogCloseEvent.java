package com.landaza.smoking.diy.ads;

/**
 * 插屏广告未展示时发送
 */
public class AdDialogCloseEvent {
}
