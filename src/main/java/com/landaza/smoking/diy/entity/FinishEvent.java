package com.landaza.smoking.diy.entity;

/**
 * Posted when the guide is done, so that its open screens close.
 */
public class FinishEvent {
}
