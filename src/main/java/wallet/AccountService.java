/*
 * Runs wallet operations for cash and points: setting and changing the payment password,
 * recharging points or the account, paying an order from the balance or by points, and
 * withdrawing. Each method fills params and posts to its own endpoint, and the reply goes to the
 * constructor's listener. Every password argument passes through Encryptor.encrypt before sending,
 * so callers give plain text.
 */
package wallet;

import android.content.Context;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.Encryptor;

//设置支付密码（用于现金支付）
public class AccountService extends BaseDataRequest {
	public AccountService(Context context, OnDataGetListener listener) {
		super(context, listener);
	}
	public void setAccountPwd(String pwd,String accountNo,String accountId){
		params.put("pwd",Encryptor.encrypt(pwd));
		params.put("accountNo",accountNo);
		params.put("accountId",accountId);
		postDataLogged("https://203.0.113.10/DDB/app/accountPwd_set.html",params);
	}
	//修改密码
	public void updateAccountPwd(String oldPwd,String newPwd,String accountId){
		params.put("pwd",Encryptor.encrypt(oldPwd));
		// Both the old and the new password are encrypted and sent as pwd and pwd1.
		params.put("pwd1",Encryptor.encrypt(newPwd));
		params.put("accountId",accountId);
		postDataLogged("https://203.0.113.10/DDB/app/update_pwd.html", params);
	}
	//integ_recharge 积分充值
	public void rechargeIntegral(String accountNo,String integral,String pwd){
		// This method and withdraw read MyApplication.userInfo directly, so a user must be logged
		// in.
		params.put("uid",MyApplication.userInfo.getId());
		params.put("accountNo", accountNo);
		params.put("integral", integral);
		params.put("pwd", Encryptor.encrypt(pwd));
		postDataLogged("https://203.0.113.10/DDB/app/integ_recharge.html",params);
	}
	//account_recharge 账户充值（ 用于现金支付
	public void rechargeAccount(String accountId,String accountNo,String price,String orderNo){
		// The key here is lowercase accountid, while setAccountPwd and updateAccountPwd use
		// accountId; the keys must stay exactly as the server expects them.
		params.put("accountid", accountId);
		params.put("accountNo", accountNo);
		params.put("price", price);
		params.put("orderNo", orderNo);
		postDataLogged("http://203.0.113.10:80/DDB/app/account_recharge.html",params);
	}
	//balance_pay         余额支付
	public void payByBalance(String orderId,String pwd){
		params.put("orderid", orderId);
		params.put("pwd", Encryptor.encrypt(pwd));
		postDataLogged("https://203.0.113.10/DDB/app/balance_pay.html",params);
	}
	//apply_pay           申请支付（积分支付
	public void applyPay(String orderId){
		params.put("orderid", orderId);
		postDataLogged("http://203.0.113.10:80/DDB/app/apply_pay.html", params);
	}
	//user_drawals        账户提现
	public void withdraw(String price,String alipayNo,String alipayUser,String pwd){
		params.put("uid", MyApplication.userInfo.getId());
		params.put("price", price);
		// The keys are spelled alipyNo and alipyUser, which differ from the parameter names, so
		// renaming them changes what the server receives.
		params.put("alipyNo", alipayNo);
		params.put("alipyUser", alipayUser);
		params.put("pwd", Encryptor.encrypt(pwd));
		postDataLogged("https://203.0.113.10/DDB/app/user_drawals.html", params);
	}
}
