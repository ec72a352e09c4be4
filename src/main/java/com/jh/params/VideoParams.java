package com.jh.params;

/**
 * The caller's parameters of a video request.
 */
public class VideoParams {
}
