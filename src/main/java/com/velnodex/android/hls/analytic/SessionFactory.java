package com.velnodex.android.hls.analytic;

import android.os.Build;

import com.velnodex.android.hls.analytic.impl.RequestHandler;
import com.velnodex.util.Constant;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.EventListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;
import org.apache.http.protocol.ResponseServer;

/* This class represents interposer local webserver.
 */
public class SessionFactory implements Runnable
{
  private final BasicHttpContext mHttpContext;
  private final BasicHttpProcessor mHttpProcessor;
  private final ExecutorService mExecutor;
  private final RequestHandler mRequestHandler;
  private final HttpRequestHandlerRegistry mRegistry;
  private final HttpService mHttpService;
  private final ServerSocket mServerSocket;
  private final int mPort;
  private boolean mRunning;

  /*
   * Initializes the local webserver on an already bound local server socket.
   */
  private SessionFactory(ServerSocket serverSocket, EventListener<Session> listener, Session.SessionProperties properties)
  {
    mHttpContext = new BasicHttpContext();
    mHttpProcessor = new BasicHttpProcessor();

    mRegistry = new HttpRequestHandlerRegistry();

    mServerSocket = serverSocket;
    // The chosen port is read once here and reused for every player URL.
    mPort = serverSocket.getLocalPort();
    // With one worker thread, requests run one at a time, so the shared mHttpContext is never used
    // by two requests at once.
    mExecutor = Executors.newSingleThreadExecutor();

    mHttpProcessor.addInterceptor(new ResponseDate());
    mHttpProcessor.addInterceptor(new ResponseServer());
    mHttpProcessor.addInterceptor(new ResponseContent());
    mHttpProcessor.addInterceptor(new ResponseConnControl());

    mHttpService = new HttpService(mHttpProcessor,
      new DefaultConnectionReuseStrategy(),
      new DefaultHttpResponseFactory());

    mRequestHandler = new RequestHandler(mPort, listener, properties);

    // The "*" pattern sends every request path to the same handler.
    mRegistry.register("*", mRequestHandler);
    mHttpService.setHandlerResolver(mRegistry);

    YoLog.d(2, Constant.getLogTag(), "SessionFactory listening on port" + mPort);
  }

  /**
   * Creates a session factory instance.
   * @param listener a callback for when a session event occurs.
   * @param properties containing desired configuration properties.
   * @return session factory object, or null if the Android version is too old, the listener is null
   * or a local server socket could not be opened.
   */
  public static SessionFactory create(EventListener<Session> listener, Session.SessionProperties properties)
  {
    if (Build.VERSION.SDK_INT < 11)
    {
      YoLog.e(Constant.getLogTag(), "Incompatible version of Android");
      return null;
    }

    if (listener == null)
    {
      return null;
    }

    try
    {
      // Port 0 lets the system pick a free port, and backlog 0 uses the default queue length.
      // Binding to localhost accepts only connections from this device.
      ServerSocket serverSocket = new ServerSocket(0, 0, InetAddress.getByName("localhost"));
      serverSocket.setReuseAddress(true);
      return new SessionFactory(serverSocket, listener, properties);
    }
    catch (Exception e)
    {
      YoLog.e(Constant.getLogTag(), "Failed to open ServerSocket");
    }

    return null;
  }

  /**
   * Constructs URL used to configure player. This allows us to intercept the request before playback begins.
   * @param url the original url to play.
   * @return a machine local url that will result in the web server receiving the request first.
   */
  public String getPlayerUrl(String url)
  {
    return "http://localhost:" + mPort + "/" + url;
  }

  @Override
  public void run()
  {
    try
    {
      mRunning = true;

      while (mRunning)
      {
        try
        {
          // Blocks until a client connects; shutdown() closing the socket makes this throw, the
          // error is logged, and the loop then sees mRunning false and exits.
          Socket socket = mServerSocket.accept();
          Task task = new Task(socket);
          YoLog.d(2, Constant.getLogTag(), "accept connection on socket");

          mExecutor.execute(task);
        }
        catch (Throwable e)
        {
          YoLog.e(Constant.getLogTag(), e.getMessage());
        }
      }

      // Tasks already queued still run, but no new ones are accepted.
      mExecutor.shutdown();
    }
    catch (Throwable e)
    {
      YoLog.e(Constant.getLogTag(), e.getMessage());
      for (StackTraceElement s : e.getStackTrace())
      {
        YoLog.e(Constant.getLogTag(), s.toString());
      }
    }
  }

  public void shutdown()
  {
    mRunning = false;
    try
    {
      mServerSocket.close();
    }
    catch (IOException e)
    {
      // Best effort
    }
    YoLog.d(256, Constant.getLogTag(), "socket closed");
  }

  // Task passed to executor for each request
  private class Task implements Runnable
  {
    private final Socket mSocket;

    public Task(final Socket socket)
    {
      mSocket = socket;
    }

    @Override
    public void run()
    {
      try
      {
        DefaultHttpServerConnection serverConnection = new DefaultHttpServerConnection();
        serverConnection.bind(mSocket, new BasicHttpParams());

        YoLog.d(2, Constant.getLogTag(), "servicing request");

        mHttpService.handleRequest(serverConnection, mHttpContext);
        // Only one request is read from each connection before it is closed.
        serverConnection.shutdown();

        // After the first request is handled the whole factory stops: the server socket closes and
        // the accept loop in run() ends, so each instance serves one connection.
        shutdown();
      }
      catch (Throwable e)
      {
        // getMessage() may be null, so the exception's own text is logged instead.
        String message = (e.getMessage() != null ? e.getMessage() : e.toString());
        YoLog.e(Constant.getLogTag(), message);
        for (StackTraceElement s : e.getStackTrace())
        {
          YoLog.e(Constant.getLogTag(), s.toString());
        }
        try
        {
          mSocket.close();
        }
        catch (IOException ioe)
        {
          // Best effort
        }
      }
    }
  }
}
