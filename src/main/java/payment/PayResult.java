package payment;

/**
 * The resultStatus of an Alipay result string. The string has the form
 * resultStatus={9000};result={...};memo={...}, the parts in any order; a missing resultStatus
 * stays null. The braces are taken off the value.
 */
public class PayResult {

	public String resultStatus;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		resultStatus = valueOf(rawResult, "resultStatus");
	}

	/**
	 * The value of one key runs from "key={" to the "}" just before the next ";key={" of any of
	 * the three keys (or to the last "}" of the text), so a value may itself hold ";" or braces.
	 */
	private static String valueOf(String text, String key) {
		int start = find(text, key, 0);
		if (start < 0) {
			return null;
		}
		start += key.length() + 2;
		int end = text.length();
		for (String other : new String[] { "resultStatus", "result", "memo" }) {
			int next = find(text, other, start);
			if (next >= 0 && next < end) {
				end = next;
			}
		}
		String value = text.substring(start, end);
		if (value.endsWith(";")) {
			value = value.substring(0, value.length() - 1);
		}
		if (value.endsWith("}")) {
			value = value.substring(0, value.length() - 1);
		}
		return value;
	}

	/** Index of "key={" at the start of the text or right after a ";", from index from on. */
	private static int find(String text, String key, int from) {
		String token = key + "={";
		int at = text.indexOf(token, from);
		while (at > 0 && text.charAt(at - 1) != ';') {
			at = text.indexOf(token, at + 1);
		}
		return at;
	}
}
