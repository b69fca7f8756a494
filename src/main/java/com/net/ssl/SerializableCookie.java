/*
 * Makes a cookie serializable by writing its name, value, comment, domain, expiry date, path,
 * version and secure flag in a fixed order, then reading them back in that same order into a
 * BasicClientCookie. Both cookie fields are transient, so Java serialization only stores what
 * writeObject writes. getCookie hides which of the two objects holds the data.
 */
package com.net.ssl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class SerializableCookie implements Serializable {

  private static final long serialVersionUID = 6374381828722046732L;

  /**
   * This is set only by the constructor, so on an instance created by deserialization it is null
   * and the data lives in clientCookie instead.
   */
  private transient final Cookie cookie;
  private transient BasicClientCookie clientCookie;

  public SerializableCookie(Cookie cookie) {
    this.cookie = cookie;
  }

  /**
   * The reads must keep exactly the order and types of writeObject; reading a field out of place
   * would cast the wrong object or misalign the int and boolean reads.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    String name = (String) in.readObject();
    String value = (String) in.readObject();
    clientCookie = new BasicClientCookie(name, value);
    clientCookie.setComment((String) in.readObject());
    clientCookie.setDomain((String) in.readObject());
    clientCookie.setExpiryDate((Date) in.readObject());
    clientCookie.setPath((String) in.readObject());
    clientCookie.setVersion(in.readInt());
    clientCookie.setSecure(in.readBoolean());
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    out.writeObject(cookie.getName());
    out.writeObject(cookie.getValue());
    out.writeObject(cookie.getComment());
    out.writeObject(cookie.getDomain());
    out.writeObject(cookie.getExpiryDate());
    out.writeObject(cookie.getPath());
    out.writeInt(cookie.getVersion());
    out.writeBoolean(cookie.isSecure());
  }

  /**
   * Prefers the rebuilt cookie when one exists, which is only after deserialization; otherwise it
   * returns the cookie given to the constructor.
   */
  public Cookie getCookie() {
    Cookie bestCookie = cookie;
    if (clientCookie != null) {
      bestCookie = clientCookie;
    }
    return bestCookie;
  }
}
