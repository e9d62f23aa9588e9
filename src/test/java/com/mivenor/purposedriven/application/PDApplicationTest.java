/*
 * Checks that the started application fills its study list from the bundled data: two products,
 * the first with its title, purchase id, banner, two workbook videos and three chapters.
 */
package com.mivenor.purposedriven.application;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.mivenor.purposedriven.bean.ChapterInfo;
import com.mivenor.purposedriven.bean.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PDApplicationTest {

	@Test
	public void startLoadsTheBundledStudyList() throws InterruptedException {
		PDApplication app = (PDApplication) RuntimeEnvironment.getApplication();
		List studies = app.getStudyList();
		// The list may fill after getStudyList returns, so the test polls the same list object up
		// to 100 times, 50 ms apart (about 5 s), before asserting its size.
		for (int i = 0; i < 100 && studies.size() < 2; i++) {
			Thread.sleep(50);
		}
		assertEquals(2, studies.size());
		Product first = (Product) studies.get(0);
		assertEquals("Growing Together", first.getTitle());
		assertEquals("growing_together", first.getPurchaseID());
		assertEquals("titleBanner1.png", first.getBanner());
		assertEquals(2, first.getWorkbookvideo().size());
		List chapters = first.getChaptersInfo();
		assertEquals(3, chapters.size());
		ChapterInfo second = (ChapterInfo) chapters.get(1);
		assertEquals("Session Two: Rooted in Truth", second.getName());
		// The second chapter has level 0 and page 2.
		assertEquals(Integer.valueOf(0), second.getLevel());
		assertEquals(Integer.valueOf(2), second.getPage());
		assertEquals("Loving Well", ((Product) studies.get(1)).getTitle());
	}
}
