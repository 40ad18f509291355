package HR.ElnoNo;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingworker.SwingWorker;

//SwingWorker GUI Updater
public final class DeviceScanWorker extends SwingWorker
{
	private ElnoNo frame = null;
	private DefaultTableModel tableModel = null;

	DeviceScanWorker( ElnoNo owner ) {
		super();
		frame = owner;
	}

	@Override
	protected final Object doInBackground() {
		//Enable Device Listener Thread
		frame.scanThread.start();

		//Clear list of known devices
		frame.knownDevices.clear();

		//Start the 10 second scan timer
		ScanTimer timer = new ScanTimer(10);

		//While timer is running process packets
		while ( !timer.isTimedOut() )
		{
			DeviceRecord devRecord = null;

			//Process primary Packet here
			if ( ElnoNo.scanner.primarySize() > 0 && (devRecord = ElnoNo.scanner.takePrimary()) != null)
			{
				final String ipAddress = devRecord.getIpAddress();
				final String ipType = devRecord.getIpType();
				final String macAddress = devRecord.getMacAddress();
				final String location = devRecord.getLocation();
				final String model = devRecord.getModel();
				final String name = devRecord.getName();
				final String firmwareVersion = devRecord.getFirmwareVersion();
				final String token = devRecord.getToken();

				//Track known devices
				if (frame.knownDevices.size() >= 256)
				{
					frame.knownDevices.clear();
				}
				frame.knownDevices.add(ipAddress);
				frame.knownDevices.add(token);

				//Create new row
				final Object[] newtableRow =  {ipAddress, ipType, macAddress, model, name, location, firmwareVersion};

				//Add to Table on EDT
				tableModel = (DefaultTableModel)frame.devicesTable.getModel();
				publish(new Object[][] { { tableModel, newtableRow } });
			} //End primary packet processing

			//Process secondary Devices here
			if ( ElnoNo.scanner.secondarySize() > 0 && (devRecord = ElnoNo.scanner.takeSecondary()) != null)
			{
				final String ipAddress = devRecord.getIpAddress();
				final String ipType = devRecord.getIpType();
				final String macAddress = devRecord.getMacAddress();
				final String location = devRecord.getLocation();
				final String model = devRecord.getModel();
				final String name = devRecord.getName();
				final String firmwareVersion = devRecord.getFirmwareVersion();

				//Create new row
				final Object[] newtableRow = { ipAddress, ipType, macAddress, model, name, location, firmwareVersion };

				//Add to Table on EDT
				tableModel = (DefaultTableModel)frame.possibleTable.getModel();
				publish(new Object[][] { { tableModel, newtableRow } });
			} //End secondary packet processing

			this.setProgress(timer.getTicks());

		} //End loop

		return null;
	}

	@Override
	protected final void done() {
		frame.enableControls();
		setProgress(100);
	    frame.statusLabel.setText("Done");
	    frame.progressBar.setVisible(false);
	    setProgress(0);
	}

	@Override
	protected final void process(List receivedList) {
	    for (Object obj : receivedList) {
	        //each row goes to the table it was published for
	        Object[] published = (Object[])obj;
	        ((DefaultTableModel)published[0]).addRow( (Object[])published[1] );
	    }
	}
}
