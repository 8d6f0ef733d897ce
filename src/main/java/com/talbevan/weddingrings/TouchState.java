/*
 * Shared by TouchImageView and its animations; only DRAG lets move events pan the picture.
 */
package com.talbevan.weddingrings;

/**
 * What a TouchImageView is doing with its picture at the moment.
 */
enum TouchState {
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
