package HR.ElnoNo;

//One device found by the scan, as PacketHandler reads it from the device's reply
public final class DeviceRecord {
	private String ipAddress = null;
	private String macAddress = null;
	private String versionNumber = null;
	private String description = null;
	private String htmlPort = null;
	private String modelNumber = null;
	private String notes = null;
	private String serialNumber = null;

	public DeviceRecord(String ipAddress, String macAddress, String versionNumber, String description,
			String htmlPort, String modelNumber, String notes, String serialNumber) {
		this.ipAddress = ipAddress;
		this.macAddress = macAddress;
		this.versionNumber = versionNumber;
		this.description = description;
		this.htmlPort = htmlPort;
		this.modelNumber = modelNumber;
		this.notes = notes;
		this.serialNumber = serialNumber;
	}

	public final String getIpAddress() {
		return ipAddress;
	}

	public final String getMacAddress() {
		return macAddress;
	}

	public final String getVersionNumber() {
		return versionNumber;
	}

	public final String getDescription() {
		return description;
	}

	public final String getHtmlPort() {
		return htmlPort;
	}

	public final String getModelNumber() {
		return modelNumber;
	}

	public final String getNotes() {
		return notes;
	}

	public final String getSerialNumber() {
		return serialNumber;
	}
}
