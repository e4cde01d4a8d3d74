// Replacement for the WX one-key proxy's game role, filled from the game's role JSON.
package com.wx.onekeysdk.proxy;

import com.wx.onekeysdk.proxy.utils.JsonGenerator;

import org.json.JSONObject;

import java.io.Serializable;

public class WXGameRole implements Serializable {
	private static final long serialVersionUID = 1L;
	public String roleId;
	public String roleName;
	public String roleLevel;
	public String zoneId;
	public String zoneName;
	public String balance;
	public String vip;
	public String partyName;

	public void parseJson(JSONObject obj) {
		roleId = getString(obj, "roleId");
		roleName = getString(obj, "roleName");
		roleLevel = getString(obj, "roleLevel");
		zoneId = getString(obj, "zoneId");
		zoneName = getString(obj, "zoneName");
		balance = getString(obj, "balance");
		vip = getString(obj, "vip");
		partyName = getString(obj, "partyName");
	}

	/** A missing or JSON-null key gives null. */
	public String getString(JSONObject obj, String key) {
		return obj.isNull(key) ? null : obj.optString(key);
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	@Override
	public String toString() {
		return new JsonGenerator().put("roleId", roleId).put("roleName", roleName).put("roleLevel", roleLevel)
				.put("zoneId", zoneId).put("zoneName", zoneName).put("balance", balance).put("vip", vip)
				.put("partyName", partyName).toString();
	}
}
