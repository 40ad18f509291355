package HR.ElnoNo;

//The three 20-byte keys of the XOR encoding of a device's reply body; every byte stays below 0x80
public final class KeyTable {
	private static final String[] KEYS = {
			"Kq3vT8xZp1Lm6Rb0Wc4N",
			"h7Ye2JdQ9sGu5Vk_Xo3A",
			"rP1wF6nC0tM8zB4yE2jS"
	};

	public static byte[] getKey(String id) {
		return KEYS[Integer.parseInt(id) - 1].getBytes();
	}
}
