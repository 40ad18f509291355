// Stand-in for the devices on a LAN: plays the HR devices and older-firmware devices named in its
// arguments, on this machine. Run it after the build, so that it shares the program's KeyTable:
//   java -cp target/classes stubs/DeviceStandIn.java DEVICE...
// where DEVICE is hr:ADDRESS,IPTYPE,MAC,MODEL,NAME,LOCATION,FIRMWARE,PASSWORD for an HR device
// (ADDRESS a 127.x address it answers from) or old:MAC for a device with older firmware.
// It listens on UDP 6324 and 30718 on all addresses, prints each request it receives, answers
// queries and takes the IP settings requests of the Assign IP dialog.

import HR.ElnoNo.KeyTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class DeviceStandIn {

    static final String GS = "\u001d";
    static final String HEADER = "2fae3af091b358426e15064175a896df";
    static final String DISCOVER = "\u00a7DISCOVER\u00a7\u00a7";
    static final List<String[]> hrDevices = new ArrayList<>();
    static final List<byte[]> oldDevices = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        for (String arg : args) {
            if (arg.startsWith("hr:")) {
                hrDevices.add(arg.substring(3).split(",", 8));
            } else if (arg.startsWith("old:")) {
                byte[] mac = new byte[6];
                String[] parts = arg.substring(4).split(":");
                for (int i = 0; i < 6; i++) {
                    mac[i] = (byte) Integer.parseInt(parts[i], 16);
                }
                oldDevices.add(mac);
            }
        }
        DatagramSocket hrSocket = new DatagramSocket(6324);
        DatagramSocket oldSocket = new DatagramSocket(30718);
        new Thread(() -> serveOld(oldSocket)).start();
        System.out.println("listening on UDP 6324 and 30718");
        while (true) {
            DatagramPacket request = new DatagramPacket(new byte[1024], 1024);
            hrSocket.receive(request);
            String text = new String(request.getData(), 0, request.getLength(), StandardCharsets.UTF_8);
            System.out.println("6324 from " + request.getSocketAddress() + ": " + text);
            if (text.equals(DISCOVER)) {
                for (String[] device : hrDevices) {
                    answer(device, request.getSocketAddress());
                }
            } else {
                apply(text);
            }
        }
    }

    // HEADER GS token GS body, the body XORed with the three keys, byte i with byte i % 20 of each
    static void answer(String[] device, SocketAddress to) throws Exception {
        byte[] key1 = KeyTable.getKey("1");
        byte[] key2 = KeyTable.getKey("2");
        byte[] key3 = KeyTable.getKey("3");
        byte[] body = String.join(GS, "HRD", device[1], device[2], device[3], device[4], device[5], device[6])
                .getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < body.length; i++) {
            body[i] ^= key1[i % 20] ^ key2[i % 20] ^ key3[i % 20];
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.write((HEADER + GS + md5Hex(device[7]) + GS).getBytes(StandardCharsets.US_ASCII));
        reply.write(body);
        try (DatagramSocket socket = new DatagramSocket(new InetSocketAddress(device[0], 0))) {
            socket.send(new DatagramPacket(reply.toByteArray(), reply.size(), to));
        }
    }

    // MAC§SIPAD§ip~subnet~gateway~§§ or MAC§DIPAD§DHCP§§
    static void apply(String text) {
        if (!text.endsWith("\u00a7\u00a7")) {
            return;
        }
        String[] parts = text.substring(0, text.length() - 2).split("\u00a7");
        if (parts.length != 3) {
            return;
        }
        for (String[] device : hrDevices) {
            if (!device[2].equalsIgnoreCase(parts[0])) {
                continue;
            }
            if (parts[1].equals("SIPAD")) {
                String ip = parts[2].split("~")[0];
                try (DatagramSocket probe = new DatagramSocket(new InetSocketAddress(ip, 0))) {
                    device[0] = ip;
                } catch (IOException e) {
                    System.out.println("cannot answer from " + ip + ", keeps " + device[0]);
                }
                device[1] = "Static";
                System.out.println("applied to " + device[2] + ": Static " + parts[2] + ", answers from " + device[0]);
            } else if (parts[1].equals("DIPAD") && parts[2].equals("DHCP")) {
                device[1] = "DHCP";
                System.out.println("applied to " + device[2] + ": DHCP");
            }
        }
    }

    // 30 bytes: 0xF7 at byte 3, the MAC at bytes 24 to 29
    static void serveOld(DatagramSocket socket) {
        try {
            while (true) {
                DatagramPacket request = new DatagramPacket(new byte[1024], 1024);
                socket.receive(request);
                byte[] data = request.getData();
                System.out.printf("30718 from %s: %d bytes, byte 3 %02x%n", request.getSocketAddress(),
                        request.getLength(), data[3]);
                if (request.getLength() == 4 && data[3] == (byte) 0xF6) {
                    for (byte[] mac : oldDevices) {
                        byte[] reply = new byte[30];
                        reply[3] = (byte) 0xF7;
                        System.arraycopy(mac, 0, reply, 24, 6);
                        socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                    }
                }
            }
        } catch (IOException e) {
            System.out.println("30718: " + e);
        }
    }

    static String md5Hex(String password) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
