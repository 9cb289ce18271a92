/*
 * Hosts a BarcodeFragment in the container view of its layout and adds it only on first creation,
 * so a recreated activity keeps the fragment the manager restores.
 */
package lorvelio.srs.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import lorvelio.srs.R;

public class BarcodeFragmentTestActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_barcode_fragment_test);

		// After a turn the fragment manager has brought back the scanner already.
		if (savedInstanceState == null) {
			BarcodeFragment barcodeFragment = new BarcodeFragment();
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.container, barcodeFragment);
			// commit schedules the add without running it immediately, so the fragment attaches
			// after this method returns.
			fragmentTransaction.commit();
		}
	}
}
