package listener;

/**
 * Outcome of a Kuaishou ad load, told to AdManager: success with the eCPM, or an error on which
 * AdManager loads the TT ad instead.
 */
public interface KsLoadListener {
    default void onLoaded(String adCode, String ecpm) {
    }

    default void onError(String adCode, String msg, Integer errorCode) {
    }
}
