package ads;

import internal.VideoController;

/**
 * Supplies a VideoController for callers that need one.
 */
public interface VideoControllerHolder {
    VideoController getVideoController();
}
