/*
 * Asks for one order's details: the order id goes into the inherited params map under its
 * ApiConstants key and is posted to findOrdersUrl through the inherited postDataLogged.
 */
package order;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.ApiConstants;

/**
 * 订单详情
 */
public class OrderDetailRequest extends BaseDataRequest {

	public OrderDetailRequest(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	public void getOrderDetail(String orderId) {
		params.put(ApiConstants.orderIdKey, orderId);
		postDataLogged(ApiConstants.findOrdersUrl, params);
	}
}
