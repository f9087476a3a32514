/*
 * Fills each grid cell with a file name and a preview picked by the name's extension. Files are
 * looked up under "/sdcard/HTML Tester/", one or two folder levels deep depending on click flags
 * read from HtmlTesterApplication. Images get their decoded bitmap, videos a frame thumbnail, mp3
 * files their embedded cover art, and other types a fixed drawable.
 */
package obrarex.kyaw_htut.cutgo_team.htmltester.grid_view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import obrarex.kyaw_htut.cutgo_team.htmltester.HtmlTesterApplication;
import obrarex.kyaw_htut.cutgo_team.htmltester.R;

import java.util.ArrayList;

public class book_grid extends ArrayAdapter<book_item> {
	Context context;
	int layoutResourceId;
	/**
	 * The constructor replaces this list with the caller's list, the same one given to the
	 * superclass, so getView reads the rows the adapter counts.
	 */
	ArrayList<book_item> data = new ArrayList<book_item>();

	public book_grid(Context context, int layoutResourceId,
			ArrayList<book_item> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;

		Bitmap video, img;

		// Rows are inflated only when no recycled view is offered; the holder stored in the tag
		// caches both view lookups for reuse.
		if (row == null) {
			// The cast requires the adapter to be built with an Activity context.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new RecordHolder();
			holder.txtTitle = row.findViewById(R.id.book_name);
			holder.imageItem = row.findViewById(R.id.book);

			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}

		// The displayed title is the file name that every path below is built from.
		book_item item = data.get(position);
		holder.txtTitle.setText(item.getBookName());

		// second_click is checked before first_click, so it wins when both are 1. Example: folder
		// "site", subfolder "img", title "a.png" gives "/sdcard/HTML Tester/site/img/a.png".
		if (HtmlTesterApplication.getSecond_click() == 1) {
			// Both decoders run for every row; each yields null for a file it cannot read, and
			// only the result matching the extension is shown.
			video = ThumbnailUtils.createVideoThumbnail("/sdcard/HTML Tester/"
					+ HtmlTesterApplication.getFolderName() + "/"
					+ HtmlTesterApplication.getSfolderName() + "/"
					+ holder.txtTitle.getText().toString(),
					MediaStore.Video.Thumbnails.MINI_KIND);

			img = BitmapFactory.decodeFile("/sdcard/HTML Tester/"
					+ HtmlTesterApplication.getFolderName() + "/"
					+ HtmlTesterApplication.getSfolderName() + "/"
					+ holder.txtTitle.getText().toString());
		} else if (HtmlTesterApplication.getFirst_click() == 1) {
			video = ThumbnailUtils.createVideoThumbnail("/sdcard/HTML Tester/"
					+ HtmlTesterApplication.getFolderName() + "/"
					+ holder.txtTitle.getText().toString(),
					MediaStore.Video.Thumbnails.MINI_KIND);

			img = BitmapFactory.decodeFile("/sdcard/HTML Tester/"
					+ HtmlTesterApplication.getFolderName() + "/"
					+ holder.txtTitle.getText().toString());
		} else {
			video = ThumbnailUtils.createVideoThumbnail("/sdcard/HTML Tester/"
					+ holder.txtTitle.getText().toString(),
					MediaStore.Video.Thumbnails.MINI_KIND);

			img = BitmapFactory.decodeFile("/sdcard/HTML Tester/"
					+ holder.txtTitle.getText().toString());
		}

		// Extension checks are case-sensitive and the first match wins, so "index.HTML" falls
		// through to the project icon.
		if (holder.txtTitle.getText().toString().endsWith(".html")
				|| holder.txtTitle.getText().toString().endsWith(".css")) {
			holder.imageItem.setImageResource(R.drawable.ebook);
		} else if (holder.txtTitle.getText().toString().endsWith(".jpg")
				|| holder.txtTitle.getText().toString().endsWith(".png")
				|| holder.txtTitle.getText().toString().endsWith(".jpeg")) {

			holder.imageItem.setImageBitmap(img);

		} else if (holder.txtTitle.getText().toString().endsWith(".mp4")
				|| holder.txtTitle.getText().toString().endsWith(".flv")) {

			// The generic video icon covers files with no extractable frame.
			if (video== null) {
				holder.imageItem.setImageResource(R.drawable.ic_video);
			} else {
				holder.imageItem.setImageBitmap(video);
			}
		} 
		
		else if (holder.txtTitle.getText().toString().endsWith(".mp3")) {
			byte[] picture;
			Bitmap cover;
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			
			try {
				// Same folder-depth rule as the thumbnail paths above.
				if (HtmlTesterApplication.getSecond_click() == 1) {
					mmr.setDataSource("/sdcard/HTML Tester/"
							+ HtmlTesterApplication.getFolderName() + "/"
							+ HtmlTesterApplication.getSfolderName() + "/"+holder.txtTitle.getText().toString());
				} else if (HtmlTesterApplication.getFirst_click() == 1) {
					mmr.setDataSource("/sdcard/HTML Tester/"
							+ HtmlTesterApplication.getFolderName() + "/"+holder.txtTitle.getText().toString());
				} else {
					mmr.setDataSource("/sdcard/HTML Tester/"+holder.txtTitle.getText()
							.toString());
				}
				picture = mmr.getEmbeddedPicture();
				mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
			} catch (RuntimeException e) {
				// A file the retriever cannot open has no cover art either.
				picture = null;
			}
			// Release runs in its own try so a failure there cannot skip choosing the cover.
			try {
				mmr.release();
			} catch (Exception e) {
			}

			// Embedded cover art is absent for many mp3 files
			if (picture != null) {
				cover = BitmapFactory.decodeByteArray(picture, 0, picture.length);
				holder.imageItem.setImageBitmap(cover);
			} else {
				holder.imageItem.setImageResource(R.drawable.ic_my_library);
			}

		} else {
			// Any other extension, or none, gets the project icon.
			holder.imageItem.setImageResource(R.drawable.ic_project);
		}
		return row;

	}

	/**
	 * Holds the two child views found once per inflated row.
	 */
	static class RecordHolder {
		TextView txtTitle;
		ImageView imageItem;
	}
}
