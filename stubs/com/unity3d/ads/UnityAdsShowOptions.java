// Stand-in for the Unity Ads SDK: options for a show (none are used).
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
