/*
 * Lists a user's skills by sending the caller-given uid to the user-skill endpoint through
 * postDataLogged.
 */
package api;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

/**
 * 查询用户的技能
 * 
 */
public class UserSkillQuery extends BaseDataRequest {

	public UserSkillQuery(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	public void queryUserSkill(String uid) {
		params.put("uid", uid);
		postDataLogged("http://203.0.113.10:80/DDB/app/userSkill.html", params);
	}
}
