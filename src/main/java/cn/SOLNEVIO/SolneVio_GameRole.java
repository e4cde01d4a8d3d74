/*
 * Fills a WXGameRole from a JSON object after the base class has parsed it. Each role field is
 * overwritten when its key is present and not null, and level, zone id, balance, vip and party
 * name fall back to fixed defaults when absent.
 */
package cn.SOLNEVIO;

import com.wx.onekeysdk.proxy.WXGameRole;

import org.json.JSONObject;

/**
 * 游戏角色类
 * 游戏角色信息，游戏角色上传时需要将这些信息上传。
 * <p/>
 */

public class SolneVio_GameRole extends WXGameRole {
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -97301685230611136L;

	@Override
	public void parseJson(JSONObject obj) {
		super.parseJson(obj);

		// roleId, roleName and zoneName have no default, so when their keys are missing or null
		// they keep whatever super.parseJson left in them.
		if (!obj.isNull("roleId")) {
			this.roleId = this.getString(obj, "roleId");
		}
		if (!obj.isNull("roleName")) {
			this.roleName = this.getString(obj, "roleName");
		}
		if (!obj.isNull("roleLevel")) {
			this.roleLevel = this.getString(obj, "roleLevel");
		} else {
			this.roleLevel = "1";
		}
		if (!obj.isNull("zoneId")) {
			this.zoneId = this.getString(obj, "zoneId");
		} else {
			this.zoneId = "1";
		}
		if (!obj.isNull("zoneName")) {
			this.zoneName = this.getString(obj, "zoneName");
		}
		if (!obj.isNull("balance")) {
			this.balance = this.getString(obj, "balance");
		} else {
			this.balance = "0";
		}
		if (!obj.isNull("vip")) {
			this.vip = this.getString(obj, "vip");
		} else {
			this.vip = "1";
		}
		if (!obj.isNull("partyName")) {
			this.partyName = this.getString(obj, "partyName");
		} else {
			this.partyName = "无帮派";
		}

	}

}
