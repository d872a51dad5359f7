// Stand-in for a part of the AppBrain SDK's RPC codec (not the real one); the stand-in codec needs
// nothing of it.
package com.appbrain.f;

public class b {
}
