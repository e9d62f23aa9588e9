/*
 * Reads a product catalogue from a plist XML stream into a list of Product beans. The whole stream
 * is read into a string and parsed with xmlwise into a map. The array under "Spiritual Growth
 * Studies" is then walked, and each entry's fields, plus its converted chapterInfo list, are
 * copied onto a new Product. Read and parse errors are only printed, and the method carries on
 * with whatever was obtained.
 */
package unnamed;

import com.mivenor.purposedriven.bean.ChapterInfo;
import com.mivenor.purposedriven.bean.Product;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xmlwise.Plist;
import xmlwise.XmlParseException;

public final class ProductParser {
	
	@SuppressWarnings("unchecked")
	public static List parseProducts(InputStream in) {
		List products = new ArrayList();
		
		// Lines are joined with their line breaks kept before the whole text goes to the plist
		// parser, so a text value that spans lines keeps its breaks.
		StringBuffer pListData = new StringBuffer(1024);
		// InputStreamReader without a charset decodes with the platform default.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		try {
			String line = null;
			while ((line = reader.readLine()) != null) {
				pListData.append(line).append('\n');
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			try {
				// Closing the BufferedReader also closes the wrapped stream, so the caller's
				// stream is closed on return.
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		      
		HashMap pList = null;
		try {
			// When fromXml throws, the error is printed and pList stays null, so the lookup below
			// throws a NullPointerException.
			pList = (HashMap) Plist.fromXml(pListData.toString());
		} catch (XmlParseException e) {
			e.printStackTrace();
		}
		
		// The top-level key must hold an array. If it is absent, p is null and toArray throws.
		ArrayList p = (ArrayList) pList.get("Spiritual Growth Studies");
		
		Object[] productsAsMap = p.toArray();
		for (int i = 0; i < productsAsMap.length; i++) {
			// Each entry must be a dictionary. Any key absent from it leaves the matching Product
			// field null, because HashMap.get returns null.
			HashMap subMap = (HashMap) productsAsMap[i];
			String stripColor = (String) subMap.get("stripColor");
			String topic = (String) subMap.get("topic");
			String image = (String) subMap.get("image");
			String bigImage = (String) subMap.get("bigImage");
			String summaryvideoimg = (String) subMap.get("summaryvideoimg");
			String summaryvideo = (String) subMap.get("summaryvideo");
			String banner = (String) subMap.get("banner");
			String dvdImg = (String) subMap.get("dvdImg");
			// workbookvideo, sessions and chapters are passed to the Product as the parser's raw
			// lists, with no conversion.
			ArrayList workbookvideo = (ArrayList) subMap.get("workbookvideo");
			String pdf = (String) subMap.get("pdfname");
			ArrayList sessions = (ArrayList) subMap.get("sessions");
			ArrayList chapters = (ArrayList) subMap.get("chapters");
			String title = (String) subMap.get("title");
			String summary = (String) subMap.get("summary");
			String longtitle = (String) subMap.get("longtitle");
			
			String printedStoreLink = (String) subMap.get("printedStoreLink");
			String dvdStoreLink = (String) subMap.get("dvdStoreLink");
			
			String printedTitle = (String) subMap.get("printedTitle");
			String dvdTitle = (String) subMap.get("dvdTitle");
			
			String price = (String) subMap.get("price");
			String printedPrice = (String) subMap.get("printedPrice");
			String dvdPrice = (String) subMap.get("dvdPrice");
			
			String dvdDesc = (String) subMap.get("dvdDesc");
			String printedDesc = (String) subMap.get("printedDesc");
			
			String firstDesc = (String) subMap.get("firstDesc");
			String secondDesc = (String) subMap.get("secondDesc");
			
			String purchaseID = (String) subMap.get("purchaseID");
			
			List chapterInfo = new ArrayList(); 
			// Unlike the other fields, chapterInfo must be present, since its list is dereferenced
			// at once.
			Object[] chapInfo = ((ArrayList) subMap.get("chapterInfo")).toArray();
			for (int j = 0; j < chapInfo.length; j++) {
				ChapterInfo info = new ChapterInfo();
				HashMap inner = (HashMap) chapInfo[j];
				String name = (String) inner.get("name");
				// level is cast straight to Integer, while Page arrives as a String and goes
				// through Integer.valueOf. For example, "12" becomes 12, and a non-numeric page
				// throws NumberFormatException.
				Integer level = (Integer) inner.get("level"); 
				String pageNum = (String) inner.get("Page");
				info.setName(name);
				info.setLevel(level);
				info.setPage(Integer.valueOf(pageNum));
				chapterInfo.add(info);
			}
			
			Product product = new Product();
			product.setTopic(topic);
			product.setStripColor(stripColor);
			product.setImage(image);
			product.setBigImage(bigImage);
			product.setSummaryvideoimg(summaryvideoimg);
			product.setSummaryvideo(summaryvideo);
			product.setBanner(banner);
			product.setDvdImg(dvdImg);
			product.setWorkbookvideo(workbookvideo);
			product.setPdfname(pdf);
			product.setSessions(sessions);
			product.setChapters(chapters);
			product.setTitle(title);
			product.setSummary(summary);
			product.setLongtitle(longtitle);
			product.setPrintedStoreLink(printedStoreLink);
			product.setDvdStoreLink(dvdStoreLink);
			product.setPrintedTitle(printedTitle);
			product.setDvdTitle(dvdTitle);
			product.setPrice(price);
			product.setPrintedPrice(printedPrice);
			product.setDvdPrice(dvdPrice);
			product.setDvdDesc(dvdDesc);
			product.setPrintedDesc(printedDesc);
			product.setFirstDesc(firstDesc);
			product.setSecondDesc(secondDesc);
			product.setPurchaseID(purchaseID);
			product.setChaptersInfo(chapterInfo);
			// Products keep the order of the plist array.
			products.add(product);
		}

		return products;
	}
}
