package lorvelio.srs.Activity;

import lorvelio.srs.QRScanner.BarcodeReader;

/**
 * The camera QR scanner as BarcodeFragmentTestActivity adds it. That activity does not implement
 * BarcodeReader.BarcodeReaderListener, so scans are decoded but not reported anywhere.
 */
public class BarcodeFragment extends BarcodeReader {

    public BarcodeFragment() {
    }
}
