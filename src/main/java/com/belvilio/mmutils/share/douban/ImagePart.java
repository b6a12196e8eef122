/*
 * Multipart file part whose Content-Type header carries only the type. FilePart's default also
 * appends a charset parameter, so ImagePart(..., "image/png", "UTF-8") sends just image/png. A
 * null content type writes no header at all.
 */
package com.belvilio.mmutils.share.douban;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.util.EncodingUtil;

public final class ImagePart extends FilePart {
	public ImagePart(String name, String fileName, File file,
			String contentType, String charset) throws FileNotFoundException {
		super(name, fileName, file, contentType, charset);
	}

	@Override
	protected final void sendContentTypeHeader(OutputStream out)
			throws IOException {
		String contentType = getContentType();
		if (contentType != null) {
			out.write(CRLF_BYTES);
			out.write(CONTENT_TYPE_BYTES);
			out.write(EncodingUtil.getAsciiBytes(contentType));
		}

	}
}
