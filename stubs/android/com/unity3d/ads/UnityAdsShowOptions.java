// Part of the Unity Ads stand-in (see UnityAds.java): show options, none used.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
