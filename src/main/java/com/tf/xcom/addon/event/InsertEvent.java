package com.tf.xcom.addon.event;

/**
 * Image insert event only for WebImg
 */
public class InsertEvent extends WindowStateEvent {
	
	private static final long serialVersionUID = -2059833488919195075L;
	private byte[] data = null;
	private int index = -1;
	private String mimeType = null;
	
	
	/**
	 * @param source
	 * @param index
	 * @param data
	 * @param mimeType
	 */
	public InsertEvent(Object source, byte[] data, int index, String mimeType) {
		super(source);
		
		this.data = data;
		this.index = index;
		this.mimeType = mimeType;
	}
	
	public InsertEvent(Object source) {
		super(source);
	}
	
	/**
	 * Getter for data
	 * @return the data
	 */
	public byte[] getData() {
		return data;
	}
	/**
	 * Getter for index
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}
	/**
	 * Gets mime type for inserted data
	 * @return the mimeType
	 */
	public String getMimeType() {
		return mimeType;
	}
	
	
}
