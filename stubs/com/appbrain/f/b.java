// Stand-in for a part of the AppBrain SDK's RPC codec (not the real one).
package com.appbrain.f;

public class b {
}
