package org.obvivex.instafilter.filter.gpu;

/**
 * The filters the editors offer. effect.EffectHelper computes each one from the bitmap's pixels.
 */
public enum GPUFilterType {
    NOFILTER, MONO, SEPIA, INVERT, WARM, COOL, VIVID, FADE, BRIGHT,
    SCENE_F_DARKEN, SCENE_F_CLOUDY, SCENE_F_BACKLIT, SCENE_F_FLASH, SCENE_F_LANDSCAPE, SCENE_F_NIGHT,
    SCENE_F_SUNSET, SCENE_F_FOOD, SCENE_F_SANDSNOW, SCENE_F_FLUORESCENT
}
