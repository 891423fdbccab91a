// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): only the members the app
// calls. It initialises, loads a rewarded ad and shows it to completion; callbacks arrive on the
// main looper, as the SDK's do.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, INTERNAL_ERROR, INVALID_ARGUMENT }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    private UnityAds() {
    }

    /**
     * Context and testMode are ignored; any non-empty game id succeeds without contacting the ad
     * service, unlike the real SDK.
     */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        main.post(() -> {
            if (gameId == null || gameId.isEmpty()) {
                if (listener != null) listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "no game id");
                return;
            }
            initialized = true;
            if (listener != null) listener.onInitializationComplete();
        });
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        main.post(() -> {
            if (!initialized) {
                if (listener != null) listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "not initialized");
                return;
            }
            loaded.add(placementId);
            if (listener != null) listener.onUnityAdsAdLoaded(placementId);
        });
    }

    /**
     * Plays no ad: a loaded placement reports start then COMPLETED at once, where the real SDK
     * shows one that may end SKIPPED.
     */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        main.post(() -> {
            if (!loaded.remove(placementId)) {
                listener.onUnityAdsShowFailure(placementId, initialized ? UnityAdsShowError.NOT_READY : UnityAdsShowError.NOT_INITIALIZED, "no ad loaded");
                return;
            }
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
