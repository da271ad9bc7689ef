/*
 * Encodes the string given to newInstance as a QR code, draws it into the dialog's image view, and
 * offers a one-item bottom sheet on long press whose option saves the bitmap to the gallery and
 * closes the dialog. initView works in order: it sizes the window to 80% of the screen width,
 * reads the "uri" argument, and encodes it at the image view's layout size. It then turns the bit
 * matrix into ARGB pixels and wires the long-press menu. dialogInterface links the bottom sheet
 * back to this dialog and is cleared in dismiss.
 */
package com.raldaren.module_common.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_common.R;
import com.raldaren.module_common.R2;
import com.raldaren.module_common.dialog.bean.BottomSheetBean;
import com.raldaren.module_common.dialog.interfaces.DialogInterface;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_common.util.FileUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class QRCodeDialog extends BaseDialogFragment {


    @BindView(R2.id.img_view)
    ImageView mImageView;
    /**
     * Created in initView and handed to BottomDialog; its click saves the bitmap captured when the
     * code was drawn.
     */
    DialogInterface dialogInterface;


    public static QRCodeDialog newInstance(String url) {
        QRCodeDialog qrCodeDialog = new QRCodeDialog();
        Bundle b = new Bundle();
        // Read back under the same "uri" key in initView.
        b.putString("uri", url);
        qrCodeDialog.setArguments(b);
        return qrCodeDialog;
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_in);
            // For example, a 1080 px wide screen gives an 864 px wide window.
            window.setLayout((int) (QMUIDisplayHelper.getScreenWidth(mContext) * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        // Stays empty when no arguments are set, and that empty string is what gets encoded.
        String uri = "";
        if (getArguments() != null) {

            uri = getArguments().getString("uri");

        }


        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        // The image view's layout-params width and height, in pixels, set the QR bitmap size, so
        // the view's dimensions in the layout drive the output.
        int sutable_width = params.width;

        int sutable_heigth = params.height;

        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();

        // UTF-8 lets non-ASCII content encode correctly.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");


        /** 2.生成位图阵列，其中true表示黑点，false表示白点 */

        BitMatrix matrix = null;
        try {
            // If encoding fails, the method returns, so no image is shown and no long-press menu
            // is attached.
            matrix = new QRCodeWriter().encode(uri, BarcodeFormat.QR_CODE, sutable_width, sutable_heigth, hst);
        } catch (WriterException e) {
            e.printStackTrace();
            return;
        }
        /** 3.生成对应宽高的像素阵列 */
        int[] pixs = new int[sutable_width * sutable_heigth];
        for (int y = 0; y < sutable_heigth; y++) {
            for (int x = 0; x < sutable_width; x++) {
                if (matrix.get(x, y)) {
                    pixs[y * sutable_width + x] = Color.BLACK;
                } else
                    pixs[y * sutable_width + x] = Color.WHITE;
            }
        }
        // ARGB_8888 holds the int colours from the pixel array directly.
        final Bitmap bitmap = Bitmap.createBitmap(sutable_width, sutable_heigth, Bitmap.Config.ARGB_8888);
        /** 4.将像素阵列写入到位图中 */

        bitmap.setPixels(pixs, 0, sutable_width, 0, 0, sutable_width, sutable_heigth);

        mImageView.setImageBitmap(bitmap);

        dialogInterface = new DialogInterface() {
            // Saves under a name built from the current date via DateUtil, shows a toast and
            // closes this dialog; position and text are ignored because the sheet has a single
            // item.
            @Override
            public void onItemClick(int position, String text) {
                //保存至相册
                FileUtil.saveBitmapCamera(mContext.getApplicationContext(), bitmap, "qinghe" + DateUtil.dateToSring5(new Date()) + ".JPEG");
                showToast("保存成功");
                QRCodeDialog.this.dismiss();


            }
        };


        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The sheet's single entry has position 0 and travels in the arguments under the
                // "bottomList" key.
                BottomDialog dialog = BottomDialog.newInstance(dialogInterface);

                List<BottomSheetBean> beans = new ArrayList<>();
                beans.add(new BottomSheetBean(0, "保存到相册"));
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("bottomList", (ArrayList<? extends Parcelable>) beans);
                dialog.setArguments(bundle);
                // Shown on the same fragment manager with this dialog's tag.
                dialog.show(getFragmentManager(), getTag());

                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    public void dismiss() {
        // Dropping the callback before dismissing releases its references to the bitmap and the
        // dialog.
        dialogInterface=null;
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.qrcode_dialog_image;
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }
}
