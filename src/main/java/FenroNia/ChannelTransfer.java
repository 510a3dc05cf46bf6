package FenroNia;

import okio.Buffer;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * 基于文件通道的分段复制工具
 */
final class ChannelTransfer {

	/**
	 * 通道
	 */
	private final FileChannel channel;

	/**
	 * 构造
	 * @param channel		文件通道
	 */
	ChannelTransfer(final FileChannel channel) {
		this.channel = channel;
	}//constructor

	/**
	 * 从给定的可读字节通道中复制文件内容到此通道的文件中
	 * @param pos			偏移量
	 * @param src			可读的字节通道
	 * @param count			复制的字节数
	 * @throws IOException
	 */
	public void writeFrom(
			long pos,
			Buffer src,
			long count) throws IOException {
		if (count < 0 || count > src.size()) {
			throw new IndexOutOfBoundsException();
		}//if

		long copied;
		while (count > 0) {
			copied = channel.transferFrom(src, pos, count);
			pos += copied;
			count -= copied;
		}//while
	}//writeFrom

	/**
	 * 从此通道的文件中复制文件内容到给定的可写字节通道
	 * @param pos			偏移量
	 * @param dst			可写的字节通道
	 * @param count			复制的字节数
	 * @throws IOException
	 */
	public void readTo(
			long pos,
			Buffer dst,
			long count) throws IOException {
		if (count < 0 || pos + count > channel.size()) {
			throw new IndexOutOfBoundsException();
		}//if

		long copied;
		while (count > 0) {
			copied = channel.transferTo(pos, count, dst);
			pos += copied;
			count -= copied;
		}//while
	}//readTo

}//class
