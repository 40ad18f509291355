/*
 * Parses one received UDP datagram and, if it passes a type check, queues a DeviceRecord on a
 * ProbeQueue. For type HR the payload is split into header, token and body, the header must match
 * a fixed 32-character value, and the XOR-decoded body supplies the fields for the primary queue.
 * For type OTHER a marker byte is checked and six bytes become a MAC address for a secondary
 * record with its other fields set to Unknown.
 */
package HR.ElnoNo;

import java.net.DatagramPacket;

public final class PacketHandler implements Runnable {

	private DatagramPacket packet = null;
	private String decryptedMessage = null;
	private String encryptedBody = null;
	private String rawMessage = null;
	private int port = 0;
	private String address = null;
	private ProbeQueue queue = null;
	private String header = null;
	private String token = null;

    private String type = null;

	private DeviceState context = null;

	public PacketHandler(DatagramPacket packet, ProbeQueue pq, String type) {
		this.packet = packet;
		this.queue = pq;
        this.type = type;
        context = new DeviceState();
	}

	private final boolean parsePacket() {
		address = packet.getAddress().toString();
		address = address.substring(1);
		port = packet.getPort();

		//Perform packet type specific (HR or OTHER) processing here
		if (type.regionMatches(0, "HR", 0, 2)) //HR packet type
		{
            rawMessage = new String(packet.getData(), 0, packet.getLength());

			//Parse packet contents
			try
			{
				// The limit of 3 keeps any separators inside the encrypted body; a payload with
				// fewer than two separators leaves fields short, and the read below throws, which
				// returns false.
				String[] fields = rawMessage.split("\u001d", 3);
				header = fields[0]; token = fields[1]; encryptedBody = fields[2];
			}
			//Reading the split fields throws (array index out of bounds) if an invalid packet is received
			catch (Exception parseError)
			{
				return false;
			}

			if (header.regionMatches(0, "2fae3af091b358426e15064175a896df", 0, 32) && token != null)
				return true;
			else
				return false;
		}
		else if (type.regionMatches(0, "OTHER", 0, 5)) //OTHER packet type
		{
			final byte MAGIC = (byte)0xF7;
			byte[] pktData = packet.getData();
			if (pktData[3] == MAGIC)
				return true;
			else
				return false;
		}

		return false;
	}

	//Three-pass XOR decryption of the packet body, cycling the keys every 20 bytes
	private String xorDecrypt(String body) {
		final String keyString = "9eb232de1ded24659075";
		byte[] key1 = KeyTable.getKey("1");
		byte[] key2 = KeyTable.getKey("2");
		byte[] key3 = KeyTable.getKey("3");
		// The buffers are one byte longer than the body, so the returned string ends in a zero
		// character; run trims it off the last field.
		byte[] secondPass = new byte[body.length() + 1];
		byte[] firstPass = new byte[body.length() + 1];
		byte[] plain = new byte[body.length() + 1];
		int bodyLength = body.length();
		byte[] bodyBytes = body.getBytes();
		int keyLength = keyString.length();
		int i = 0;
		int k = 0;
		while (i < bodyLength) {
			// k indexes the keys and is reset to 0 after 20 bytes, so body byte 20 uses key byte 0
			// again.
			if (k < keyLength) {
				firstPass[i] = (byte) (bodyBytes[i] ^ key3[k]);
				secondPass[i] = (byte) (firstPass[i] ^ key2[k]);
				plain[i] = (byte) (secondPass[i] ^ key1[k]);
				i++;
				k++;
				continue;
			}
			k = 0;
		}
		return new String(plain);
	}

	@Override
	public final void run()
	{
		if ( parsePacket() )
		{
			//Handle the packet according to its type
			if (type.regionMatches(0, "HR", 0, 2))
			{
		        //Decrypt buffer
		        decryptedMessage = xorDecrypt(encryptedBody);

				//Parse decrypted message
		        String[] fields = decryptedMessage.split("\u001d", 7);

		        // The decrypted message is split into at most 7 fields; field 0 must start with
		        // the marker, and fields 1 to 6 plus the header token become the record.
		        if ( fields[0].regionMatches(0, "HRD", 0, 3) ) //Just a sanity check
		        {
					queue.putPrimary( new DeviceRecord(address, fields[1], fields[2], fields[3], fields[4], fields[5], fields[6].trim(), token) );
		        }
		    }
			else if (type.regionMatches(0, "OTHER", 0, 5))
			{
				final int MAC_OFFSET = 24;
				byte[] pktData = packet.getData();
				byte[] macBuffer = {
						pktData[MAC_OFFSET],
						pktData[MAC_OFFSET + 1],
						pktData[MAC_OFFSET + 2],
						pktData[MAC_OFFSET + 3],
						pktData[MAC_OFFSET + 4],
						pktData[MAC_OFFSET + 5]
				};

				StringBuffer macAddress = new StringBuffer();
				for (int i = 0; i < macBuffer.length; i++) {
					// Masking with 0xFF stops sign extension, and single digits get a leading
					// zero, so bytes 0x0A and 0xF5 give "0a:f5".
					String element = Integer.toHexString(0xFF & macBuffer[i]);
					if (element.length() == 1)
						macAddress.append('0');
					macAddress.append(element);
					if (i < macBuffer.length - 1)
						macAddress.append(':');
				}

				final String[] fields = {
						null,
						"Unknown",
						macAddress.toString(),
						"Unknown",
						"Unknown",
						"Unknown",
						"Unknown"
				};

				queue.putSecondary( new DeviceRecord(address, fields[1], fields[2], fields[3], fields[4], fields[5], fields[6], "password") );
			}
		}
		else
		{
			//packet incomplete, corrupt or invalid, drop and keep discovery status at false.
		}
	}
}
