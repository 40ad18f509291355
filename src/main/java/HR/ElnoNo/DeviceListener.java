package HR.ElnoNo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

//Device listener: queries the subnet's broadcast address, then hands each reply to a PacketHandler
//until the 10 second scan is over
public final class DeviceListener implements Runnable {
	private ProbeQueue queue = null;
	private String subnetPrefix = null;

	public DeviceListener(ProbeQueue pq, String subnetPrefix) {
		this.queue = pq;
		this.subnetPrefix = subnetPrefix;
	}

	@Override
	public final void run() {
		DatagramSocket socket = null;
		try {
			socket = new DatagramSocket();
			InetAddress broadcast = InetAddress.getByName(subnetPrefix + "255");
			byte[] hrQuery = "§DISCOVER§§".getBytes("UTF8");
			byte[] otherQuery = { 0, 0, 0, (byte)0xF6 };
			socket.send(new DatagramPacket(hrQuery, hrQuery.length, broadcast, 6324));
			socket.send(new DatagramPacket(otherQuery, otherQuery.length, broadcast, 30718));

			//Wake up every 100 ms to check the timer
			socket.setSoTimeout(100);
			ScanTimer timer = new ScanTimer(10);
			while (!timer.isTimedOut()) {
				DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
				try {
					socket.receive(packet);
				}
				catch (SocketTimeoutException timeout) {
					continue;
				}
				//Older devices answer from port 30718
				String type = (packet.getPort() == 30718) ? "OTHER" : "HR";
				new Thread(new PacketHandler(packet, queue, type)).start();
			}
		}
		catch (Exception e) {
			//Network error: the scan ends with the devices found so far
		}
		finally {
			if (socket != null)
				socket.close();
		}
	}
}
