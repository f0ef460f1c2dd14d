/*
 * Stand-in for the ad service's SDK (a service not rebuilt here): the prompt about personalised ads,
 * which this stand-in never offers.
 */
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
