/*
 * Stand-in for MuPDFCore, the wrapper of the native MuPDF renderer, which is a host that is not
 * rebuilt here. The document itself is read with PDFBox: it opens the given PDF file or bytes
 * (and fails on what is not a PDF), tells the page count and page sizes, says whether a password
 * is needed and checks one. Each page is drawn as a plain white page, with no text or links.
 */
package com.artifex.mupdfdemo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MuPDFCore {
	private final byte[] data;
	private PDDocument document;
	private boolean needsPassword;

	public MuPDFCore(String path) throws Exception {
		this(Files.readAllBytes(Paths.get(path)));
	}

	public MuPDFCore(byte[] buffer) throws Exception {
		data = buffer;
		try {
			document = PDDocument.load(buffer);
		} catch (InvalidPasswordException e) {
			needsPassword = true;
		}
	}

	public boolean needsPassword() {
		return needsPassword;
	}

	public boolean authenticatePassword(String password) {
		try {
			document = PDDocument.load(data, password);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public int countPages() {
		return document.getNumberOfPages();
	}

	public PointF getPageSize(int page) {
		PDRectangle box = document.getPage(page).getMediaBox();
		return new PointF(box.getWidth(), box.getHeight());
	}

	public Bitmap drawPage(int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, patchW), Math.max(1, patchH), Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		return bitmap;
	}

	public LinkInfo[] getPageLinks(int page) {
		return new LinkInfo[0];
	}

	public TextWord[][] textLines(int page) {
		return new TextWord[0][];
	}

	public void startAlerts() {
	}

	public void stopAlerts() {
	}

	public void onDestroy() {
		try {
			if (document != null)
				document.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		document = null;
	}
}
