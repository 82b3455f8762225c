package com.jalrora.locknloadhubnz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the device's last known location from the platform LocationManager (GPS or network,
 * whichever fix is newer) when it is created. AddJob and AddTimeSheet send it with their
 * records, and ask the user to turn location on when no provider is enabled.
 */
public class GPSTracker
{
	private final Context context;
	private boolean canGetLocation = false;
	private double latitude = 0.0;
	private double longitude = 0.0;

	public GPSTracker(Context context)
	{
		this.context = context;
		getLocation();
	}

	private void getLocation()
	{
		try
		{
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (locationManager == null)
				return;

			Location best = null;
			for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER })
			{
				if (!locationManager.isProviderEnabled(provider))
					continue;
				canGetLocation = true;
				try
				{
					Location location = locationManager.getLastKnownLocation(provider);
					if (location != null && (best == null || location.getTime() > best.getTime()))
						best = location;
				} catch (SecurityException e)
				{
					// location permission not granted
					e.printStackTrace();
				}
			}

			if (best != null)
			{
				latitude = best.getLatitude();
				longitude = best.getLongitude();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** True when GPS or network location is enabled. */
	public boolean canGetLocation()
	{
		return canGetLocation;
	}

	/** Latitude of the last known fix, 0.0 when there is none. */
	public double getLatitude()
	{
		return latitude;
	}

	/** Longitude of the last known fix, 0.0 when there is none. */
	public double getLongitude()
	{
		return longitude;
	}

	/** Asks the user to turn location on, and opens the location settings if they agree. */
	public void showSettingsAlert()
	{
		new AlertDialog.Builder(context)
				.setTitle("GPS settings")
				.setMessage("GPS is not enabled. Do you want to go to settings menu?")
				.setPositiveButton("Settings", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						if (!(context instanceof android.app.Activity))
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.cancel();
					}
				})
				.show();
	}
}
