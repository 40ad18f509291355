/*
 * Holds the eight strings that describe one device. They are set once in the constructor and
 * afterwards only read through the getters, and with no setters a record never changes after it is
 * built.
 */
package HR.ElnoNo;

//One device found by the scan, as PacketHandler reads it from the device's reply
public final class DeviceRecord {
	private String ipAddress = null;
	private String ipType = null;
	private String macAddress = null;
	private String model = null;
	private String name = null;
	private String location = null;
	private String firmwareVersion = null;
	private String token = null;

	/**
	 * The constructor checks nothing, so a null or empty argument is kept as given and comes back
	 * unchanged from its getter.
	 */
	public DeviceRecord(String ipAddress, String ipType, String macAddress, String model,
			String name, String location, String firmwareVersion, String token) {
		this.ipAddress = ipAddress;
		this.ipType = ipType;
		this.macAddress = macAddress;
		this.model = model;
		this.name = name;
		this.location = location;
		this.firmwareVersion = firmwareVersion;
		this.token = token;
	}

	public final String getIpAddress() {
		return ipAddress;
	}

	public final String getIpType() {
		return ipType;
	}

	public final String getMacAddress() {
		return macAddress;
	}

	public final String getModel() {
		return model;
	}

	public final String getName() {
		return name;
	}

	public final String getLocation() {
		return location;
	}

	public final String getFirmwareVersion() {
		return firmwareVersion;
	}

	public final String getToken() {
		return token;
	}
}
