/*
 * Posts a quote for an order: the order id, price and service time go into the inherited params
 * map under their ApiConstants keys, then to orderUpdateUrl through postDataLogged.
 */
package order;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.ApiConstants;

/**
 * 报价：价格和服务时间
 */
public class QuoteRequest extends BaseDataRequest {

	public QuoteRequest(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	public void submitQuote(String orderId, String price, String time) {
		params.put(ApiConstants.orderIdKey, orderId);
		params.put(ApiConstants.priceKey, price);
		params.put(ApiConstants.servTimeKey, time);
		postDataLogged(ApiConstants.orderUpdateUrl, params);
	}
}
