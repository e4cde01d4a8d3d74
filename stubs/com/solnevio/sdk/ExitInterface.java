// Stand-in for the SolneVio SDK's exit callback.
package com.solnevio.sdk;

public interface ExitInterface {
	void onExit();
}
