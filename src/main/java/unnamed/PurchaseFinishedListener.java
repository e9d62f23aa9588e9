/*
 * Handles the result of a purchase flow and branches three ways on the response. For response 7 it
 * looks up the complete status of the product's zip URL. A status of 0 shows a paid alert and then
 * either starts the download or shows the downloaded state, depending on whether the pdf directory
 * exists; any other status opens PDSampleChapterActivity inside the current group activity. Other
 * failures are mapped to a readable error message. Any remaining result hides the buy button and
 * downloads the zip.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Window;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;
import com.mivenor.purposedriven.activity.PDMyStudiesGroupActivity;
import com.mivenor.purposedriven.activity.PDSampleChapterActivity;
import com.mivenor.purposedriven.billing.util.IabHelper;
import com.mivenor.purposedriven.billing.util.IabResult;
import com.mivenor.purposedriven.billing.util.Purchase;

import java.io.File;

public final class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    final PDMyStudiesDetailFragment fragment;

    public PurchaseFinishedListener(final PDMyStudiesDetailFragment paramPDMyStudiesDetailFragment) {
        this.fragment = paramPDMyStudiesDetailFragment;
    }

    @Override
    public final void onIabPurchaseFinished(final IabResult r, final Purchase purchase) {
        Log.d("Sam Purpose Driven", "mPurchaseFinishedListener: " + r + ", purchase: " + purchase);
        // This test comes before isFailure, so response 7 never reaches the error table below.
        if(r.getResponse() == 7){
            PDMyStudiesDetailFragment.setDownloadDao(this.fragment, new DownloadDao(this.fragment));
            // The status comes from the fragment's downloader, not from the DownloadDao just
            // stored, so the downloader must already be set when this listener fires.
            PDMyStudiesDetailFragment.setResultCode(this.fragment, PDMyStudiesDetailFragment.getDownloader(this.fragment).getCompleteStatus(PDMyStudiesDetailFragment.getZipUrl(this.fragment)));
            PDMyStudiesDetailFragment.logInfo("mPurchaseFinishedListener complete : " + PDMyStudiesDetailFragment.getResultCode(this.fragment));
            if (PDMyStudiesDetailFragment.getResultCode(this.fragment).intValue() == 0) {
                this.fragment.showAlert("You had paid this product!");
                // When the pdf directory is missing, the content is fetched; when it exists, the
                // screen only switches to the downloaded state and no second download starts.
                if (!PDMyStudiesDetailFragment.getPdfDirectory(this.fragment).exists()) {
                    // Hide Buy button
                    this.fragment.hideBuyButton();
                    // Download the pdf file after purchase
                    this.fragment.downloadAfterPurchase(PDMyStudiesDetailFragment.getZipUrl(this.fragment));
                } else {
                    this.fragment.showDownloadedState();
                }
            } else {
                // Opening the chapter needs external storage; without it, only a message is shown
                // and nothing else changes.
                if (AssetBitmapHelper.isSdCardAvailable()) {
                    // An unfinished load task is cancelled before navigation; a null or finished
                    // task is skipped.
                    if (PDMyStudiesDetailFragment.getLoadTask(this.fragment) != null && PDMyStudiesDetailFragment.getLoadTask(this.fragment).getStatus() != AsyncTask.Status.FINISHED) {
                        PDMyStudiesDetailFragment.getLoadTask(this.fragment).cancel(true);
                    }

                    // Go into Sample chapter
                    PDMyStudiesDetailFragment.setLeaving(this.fragment, true);

                    // Records PDSampleChapterActivity on the app's screen stack before it is
                    // started.
                    PDMyStudiesDetailFragment.getApp(this.fragment).getScreenStack().add(PDSampleChapterActivity.class);

                    String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File rootFolder = new File(rootPath + File.separator + "PurposeDriven");
                    // The chapter name is the pdf name up to its first dot, for example
                    // "Week1.pdf" gives "Week1"; a name without a dot is used whole.
                    String charptName = PDMyStudiesDetailFragment.getProduct(this.fragment).getPdfname().split("\\.")[0];

                    // The chapter name appears twice as nested folders under the root, for example
                    // PurposeDriven/Week1/Week1/Week1.pdf.
                    File pdfFile = new File(rootFolder.getAbsolutePath() + File.separator + charptName + File.separator + charptName + File.separator + charptName + ".pdf");

                    // The URI is parsed from a plain absolute path, so it carries the path with no
                    // scheme.
                    Uri pdfUri = Uri.parse(pdfFile.getAbsolutePath());

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClass(fragment, PDSampleChapterActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("product", PDMyStudiesDetailFragment.getProduct(this.fragment));
                    intent.putExtra("sampleFlag", false);
                    intent.putExtra("complete", true);
                    intent.setData(pdfUri);

                    // The chapter is started under the id "PDSampleChapterActivity" in the current
                    // group's local activity manager, and its window's decor view replaces the
                    // group's content, so it appears inside the group rather than as a separate
                    // screen.
                    Window window = PDMyStudiesGroupActivity.currentGroup.getLocalActivityManager().startActivity("PDSampleChapterActivity", intent);
                    PDMyStudiesGroupActivity.currentGroup.setContentView(window.getDecorView());
                } else {
                    DialogUtils.showMessage(this.fragment.getParent(), "Please Check SDCard Status, make it available!");
                }
            }
        }
        else if (r.isFailure()) {		//failed to buy
            // Each listed negative code maps to one fixed text, and any other code falls to the
            // default text; the shown message always starts with "Error purchasing: ".
            String errorMsg = "";
            switch(r.getResponse()){
                case -1001:
                    errorMsg = "Remote exception during initialization";
                    break;
                case -1002:
                    errorMsg = "Bad response received";
                    break;
                case -1003:
                    errorMsg = "Purchase signature verification failed";
                    break;
                case -1004:
                    errorMsg = "Send intent failed";
                    break;
                case -1005:
                    errorMsg = "User cancelled";
                    break;
                case -1006:
                    errorMsg = "Unknown purchase response";
                    break;
                case -1007:
                    errorMsg = "Missing token";
                    break;
                case -1008:
                    errorMsg = "Unknown error";
                    break;
                case -1009:
                    errorMsg = "Subscriptions not available";
                    break;
                case -1010:
                    errorMsg = "Invalid consumption attempt";
                    break;
                default:
                    errorMsg = "Unknow question";
                    break;
            };
            this.fragment.showMessage("Error purchasing: " + errorMsg);
        }
        else {
            // This branch is reached when the result is neither response 7 nor a failure; the buy
            // button is hidden before the zip download starts.
            this.fragment.hideBuyButton();
            // Download the pdf file after purchase
            this.fragment.downloadAfterPurchase(PDMyStudiesDetailFragment.getZipUrl(this.fragment));
        }
    }
}
