// Stand-in for the SolneVio SDK's role record, handed to exitGame.
package com.solnevio.sdk.bean;

public class RoleInfo {
	public final String roleName;
	public final int level;
	public final String zoneName;
	public final int balance;

	public RoleInfo(String roleName, int level, String zoneName, int balance) {
		this.roleName = roleName;
		this.level = level;
		this.zoneName = zoneName;
		this.balance = balance;
	}
}
