// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the constants the project passes.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
