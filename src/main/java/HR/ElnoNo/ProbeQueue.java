/*
 * Holds two bounded stacks of DeviceRecords, primary and secondary, shared by producer and
 * consumer threads through this object's monitor. Puts block while a list holds 256 records; takes
 * wait in 100 ms slices until a record is present and return the newest one first.
 */
package HR.ElnoNo;

import java.util.ArrayList;

//Bounded queues of DeviceRecords for primary and secondary devices
public final class ProbeQueue {
	/**
	 * Static, so every instance shares these lists, and each new ProbeQueue replaces them.
	 */
	private static ArrayList primaryQueue = null;
	private static ArrayList secondaryQueue = null;

	public ProbeQueue() {primaryQueue = new ArrayList(256); secondaryQueue = new ArrayList(256);}

	public final synchronized void putPrimary(DeviceRecord x) {
		while (primaryQueue.size() >= 256)
				try { wait(); } catch(InterruptedException e) {}
		primaryQueue.add(x);
		// One notify serves both lists, since both use this object's monitor; interrupts are
		// ignored and the wait repeats.
		notify();
	}

	public final synchronized DeviceRecord takePrimary() {

		while (primaryQueue.size() <= 0)
				try { wait(100L); } catch(InterruptedException e) {}

    	notify();

    	if (primaryQueue.size() > 0)
    		return (DeviceRecord) primaryQueue.remove(primaryQueue.size() - 1);
		else
			return null;
    }

	public final synchronized int primarySize() {
		return primaryQueue.size();
	}

	public final synchronized void putSecondary(DeviceRecord x) {
		while (secondaryQueue.size() >= 256)
				try { wait(); } catch(InterruptedException e) {}
		secondaryQueue.add(x);
		notify();
	}

	public final synchronized DeviceRecord takeSecondary() {

		while (secondaryQueue.size() <= 0)
		      try { wait(100L); } catch(InterruptedException e) {}

    	notify();

    	if (secondaryQueue.size() > 0)
    		return (DeviceRecord) secondaryQueue.remove(secondaryQueue.size() - 1);
		else
			return null;
    }

	public final synchronized int secondarySize() {
		return secondaryQueue.size();
	}
}
