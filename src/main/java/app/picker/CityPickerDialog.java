/*
 * Shows a bottom sheet with a province wheel and a city wheel, whose names come from a region JSON
 * asset that is read in full during construction. The text goes to RegionParser together with the
 * starting province and city. The parser then supplies both option lists and selected indexes, and
 * city selections go to its selectCity. Province changes, scrolling on either wheel, and the
 * reset, save and outside clicks run through IndexSelector and ActionClickListener by byte code.
 * updateButtons derives the button and wheel states from isSaving and the two isMoving flags.
 */
package app.picker;

import app.widget.ActionButton;

import app.notifications.ActionDispatcher;
import app.notifications.ScreenContentFunction;

import app.sheet.BottomSheetDialog;

import app.theme.ColorUtils;

import kotlin.io.CloseableKt;

import app.widget.picker.ValuePickerView;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class CityPickerDialog extends BottomSheetDialog {
   /**
    * Holds the parsed regions and the current selection; it is built once from the asset text and
    * shared with the city wheel's listener.
    */
   public final RegionParser cityModel;
   public final ScreenContentFunction listener;
   public final ValuePickerView provinceWheel;
   public final ValuePickerView cityWheel;
   public final ActionButton resetButton;
   public final ActionButton saveButton;
   public final int textColor;
   /**
    * Once updateButtons has run, a true value disables the buttons and both wheels and stops
    * outside taps from closing the sheet.
    */
   public boolean isSaving;

   public CityPickerDialog(EditProfile owner, String initialProvince, String initialCity, ScreenContentFunction listener) {
      super(owner);
      try {
         this.listener = listener;
         // The asset is opened and read synchronously, so the whole file is in memory before any
         // view is created.
         InputStream stream = owner.getAssets().open("china_regions.json");
         Charset charset = Charsets.UTF_8;
         InputStreamReader streamReader = new InputStreamReader(stream, charset);
         // The 8192-char buffer size matches the copy buffer below.
         BufferedReader reader = new BufferedReader(streamReader, 8192);
         String json;
         try {
            StringWriter writer = new StringWriter();
            char[] buffer = new char[8192];

            // read returns -1 at end of stream; each chunk of up to 8192 chars is appended, so a
            // 20000-char file takes three reads plus a final one that returns -1.
            for(int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
               writer.write(buffer, 0, read);
            }

            json = writer.toString();
         } catch (Throwable e) {
            // On failure the reader is closed through CloseableKt.closeFinally along with the
            // pending throwable, and the original throwable still propagates.
            try {
               throw e;
            } finally {
               CloseableKt.closeFinally(reader, e);
            }
         }
         // On the success path, closing the reader also closes the asset stream, before parsing
         // starts.
         reader.close();

         this.cityModel = new RegionParser(json, initialProvince, initialCity);
         // Set before createButton is called because the buttons copy this color.
         this.textColor = owner.getColor(R.color.Software_text);
         this.provinceWheel = new ValuePickerView(owner);
         this.provinceWheel.setContentDescription("省份或地区");
         this.cityWheel = new ValuePickerView(owner);
         this.cityWheel.setContentDescription("城市或地区");
         this.resetButton = this.createButton("重置");
         this.saveButton = this.createButton("保存");
         LinearLayout root = new LinearLayout(owner);
         root.setOrientation(1);
         root.setPadding(ColorUtils.dpToPx(20), ColorUtils.dpToPx(20), ColorUtils.dpToPx(20), ColorUtils.dpToPx(20));
         TextView title = new TextView(owner);
         title.setText((CharSequence)"选择城市");
         title.setTextColor(this.textColor);
         title.setTextSize(2, 18.0F);
         title.setTypeface(title.getTypeface(), 1);
         root.addView(title);
         LinearLayout wheelContainer = new LinearLayout(owner);
         wheelContainer.setOrientation(0);
         // Both wheels take half the row each (width 0, weight 1), and only the province wheel
         // carries the 8dp end margin that separates them.
         android.widget.LinearLayout.LayoutParams itemParams = new android.widget.LinearLayout.LayoutParams(0, ColorUtils.dpToPx(132), 1.0F);
         itemParams.setMarginEnd(ColorUtils.dpToPx(8));
         wheelContainer.addView(this.provinceWheel, (ViewGroup.LayoutParams)itemParams);
         wheelContainer.addView(this.cityWheel, (ViewGroup.LayoutParams)(new android.widget.LinearLayout.LayoutParams(0, ColorUtils.dpToPx(132), 1.0F)));
         android.widget.LinearLayout.LayoutParams containerParams = new android.widget.LinearLayout.LayoutParams(-1, -2);
         containerParams.topMargin = ColorUtils.dpToPx(22);
         containerParams.bottomMargin = ColorUtils.dpToPx(22);
         root.addView(wheelContainer, (ViewGroup.LayoutParams)containerParams);
         LinearLayout buttonsRow = new LinearLayout(owner);
         buttonsRow.setOrientation(0);
         buttonsRow.setPadding(0, ColorUtils.dpToPx(4), 0, 0);
         // The variable is reused for the reset button, whose params also carry the 8dp gap before
         // the save button.
         itemParams = new android.widget.LinearLayout.LayoutParams(0, ColorUtils.dpToPx(48), 1.0F);
         itemParams.setMarginEnd(ColorUtils.dpToPx(8));
         buttonsRow.addView(this.resetButton, (ViewGroup.LayoutParams)itemParams);
         buttonsRow.addView(this.saveButton, (ViewGroup.LayoutParams)(new android.widget.LinearLayout.LayoutParams(0, ColorUtils.dpToPx(48), 1.0F)));
         root.addView(buttonsRow);
         this.setContentView(root);
         this.outsideClickListener = new ActionClickListener(this, (byte)0);
         // The starting indexes are read from the parser's selection fields, which it set from the
         // initial province and city.
         this.provinceWheel.setValues(this.cityModel.getRegionNames(), this.cityModel.selectedRegionIndex);
         this.cityWheel.setValues(this.cityModel.getCityNames(), this.cityModel.selectedCityIndex);
         this.provinceWheel.setOnValueChanged(new IndexSelector(this, (byte)0));
         // City changes reach the parser directly through selectCity, while province changes go
         // through IndexSelector code 0.
         this.cityWheel.setOnValueChanged(new ActionDispatcher(1, this.cityModel, RegionParser.class, "selectCity", "selectCity(I)V", 0, (byte)12));
         this.provinceWheel.setOnScrollingChanged(new IndexSelector(this, (byte)1));
         this.cityWheel.setOnScrollingChanged(new IndexSelector(this, (byte)2));
         this.resetButton.setOnClickListener(new ActionClickListener(this, (byte)1));
         this.saveButton.setOnClickListener(new ActionClickListener(this, (byte)2));
      } catch (Throwable thrown) {
         // rethrow never returns; the throw keyword only lets the compiler see that this path
         // ends, and any checked exception from opening or reading the asset leaves the
         // constructor unwrapped.
         throw rethrow(thrown);
      }
   }

   public final ActionButton createButton(String text) {
      ActionButton button = new ActionButton(this.getContext());
      button.setText((CharSequence)text);
      button.setAllCaps(false);
      button.setTextColor(this.textColor);
      button.setBackgroundTintList(ColorStateList.valueOf(button.getContext().getColor(R.color.Software_background)));
      button.setCornerRadius(ColorUtils.dpToPx(20));
      return button;
   }

   public final void updateButtons() {
      // Both buttons are blocked while either wheel is still moving.
      boolean canOperate = !this.provinceWheel.isMoving && !this.cityWheel.isMoving;
      boolean resetEnabled = !this.isSaving && canOperate;
      this.resetButton.setEnabled(resetEnabled);
      boolean saveEnabled = !this.isSaving && canOperate;
      ActionButton saveButton = this.saveButton;
      saveButton.setEnabled(saveEnabled);
      saveButton.setText((CharSequence)(this.isSaving ? "保存中…" : "保存"));
      // Each wheel is locked while the other one moves, so province and city cannot scroll at the
      // same time.
      this.provinceWheel.setEnabled(!this.isSaving && !this.cityWheel.isMoving);
      this.cityWheel.setEnabled(!this.isSaving && !this.provinceWheel.isMoving);
      this.setCanceledOnTouchOutside(!this.isSaving);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Because of type erasure the cast to T does nothing at run time, so the original throwable
      // is thrown as is, whether checked or not.
      throw (T) thrown;
   }
}
