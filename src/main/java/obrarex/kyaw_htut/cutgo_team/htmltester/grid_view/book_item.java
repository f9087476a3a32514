package obrarex.kyaw_htut.cutgo_team.htmltester.grid_view;

/**
 * One entry of the file grid: the name of a file or folder in the current folder level.
 */
public class book_item {
	private final String bookName;

	public book_item(String bookName) {
		this.bookName = bookName;
	}

	public String getBookName() {
		return bookName;
	}
}
