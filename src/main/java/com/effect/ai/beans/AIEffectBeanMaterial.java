package com.effect.ai.beans;

import java.io.Serializable;

/**
 * One AI effect of the effect list (assets/ai_effects.json): its name, group, the effect type the
 * processor applies, how many faces the photo should show (0: any photo), and whether a rewarded
 * ad unlocks it.
 */
public class AIEffectBeanMaterial implements Serializable {
    private final String name;
    private final String group_name;
    private final String ai_type;
    private final int ai_face_num;
    private final boolean lock;

    public AIEffectBeanMaterial(String name, String group_name, String ai_type, int ai_face_num, boolean lock) {
        this.name = name;
        this.group_name = group_name;
        this.ai_type = ai_type;
        this.ai_face_num = ai_face_num;
        this.lock = lock;
    }

    public String getName() {
        return name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getAi_type() {
        return ai_type;
    }

    public int getAi_face_num() {
        return ai_face_num;
    }

    public boolean isLock() {
        return lock;
    }
}
