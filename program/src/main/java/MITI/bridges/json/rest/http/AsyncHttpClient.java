/*
 * Runs HTTP requests off the calling thread and hands back each outcome as a Future. submit wraps
 * a request in an HttpCall with a fresh queue, and the thread pool runs it against the shared
 * client. The returned FutureResult then reads the outcome from that same queue. Every outcome,
 * including transport failures, arrives as a CallResult, so callers check isFailed and isPositive
 * rather than catching exceptions from get. The constructor creates the pool, the connection
 * manager and the client together, and close releases them together.
 */
package MITI.bridges.json.rest.http;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.thread.SimpleTask;
import MITI.util.thread.SimpleThreadPool;

import java.io.IOException;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultConnectionKeepAliveStrategy;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Runs HTTP requests on a pool of worker threads sharing one pooled Apache client. Each submit
 * returns a Future, and the worker hands the result to it through a queue of its own.
 */
public class AsyncHttpClient implements AutoCloseable
{
    /**
     * Worker threads that run each HttpCall; its size is the constructor's threadCount.
     */
    private final SimpleThreadPool pool;
    private final PoolingHttpClientConnectionManager connectionManager;
    /**
     * One client shared by all workers; it takes connections from connectionManager, so concurrent
     * calls reuse pooled connections within its limits.
     */
    private final CloseableHttpClient httpClient;

    /**
     * One submitted request. Its queue is shared only with the FutureResult made by the same
     * submit, so a result reaches only the caller that asked for it.
     */
    class HttpCall extends SimpleTask {
        private HttpUriRequest request;
        /**
         * A context per call keeps each request's execution state apart from other calls running
         * on the shared client.
         */
        private final HttpContext context = HttpClientContext.create();
        private final LinkedBlockingQueue<CallResult> result;

        public HttpCall(HttpUriRequest request, LinkedBlockingQueue<CallResult> result) {
            this.request = request;
            this.result = result;
        }

        @Override
        protected Boolean internalCall() throws Exception {
            try (CloseableHttpResponse response = httpClient.execute(request, context)) {
                HttpEntity entity = response.getEntity();
                final int statusCode = response.getStatusLine().getStatusCode();
                // Only 2xx counts as positive; a 404 or 500 still gives a result with failed
                // false, and the error body is kept for getDiagnostics.
                final boolean success = statusCode >= 200 && statusCode < 300;
                // The whole body is read into a string here, before the response closes at the end
                // of the try; a missing entity gives an empty Optional instead of null.
                CallResult result = new CallResult(request, success, entity == null ? Optional.<String>empty() : Optional.of(EntityUtils.toString(entity)), response.getAllHeaders());
                // Releases whatever is left of the entity so the connection can go back to the
                // pool for reuse.
                EntityUtils.consume(entity);
                // put does not wait for a caller: the result stays in the queue until
                // FutureResult.get takes it, and the worker thread is free at once.
                this.result.put(result);
            } catch (IOException ex) {
                // An IOException or a runtime error delivers a failure result. It is handed over
                // before the rethrow so that a waiting get still returns.
                this.result.put(new CallResult(request, ex));
                throw ex;
            } catch (RuntimeException ex) {
                // Runtime errors are wrapped so that a failed CallResult always carries an
                // IOException.
                this.result.put(new CallResult(request, new IOException(ex)));
                throw ex;
            }
            return Boolean.TRUE;
        }
    }

    /**
     * Outcome of one call: failed means no HTTP response was obtained, positive means a 2xx
     * response, and the constructors never set both.
     */
    public static class CallResult
    {
        private final HttpUriRequest request;
        private final boolean failed;
        private final boolean positive;
        private final Optional<String> body;
        private final Exception exception;
        /**
         * Response headers; null for a failed call.
         */
        private final Header[] header;

        /**
         * Used when a response arrived, whatever its status.
         */
        public CallResult(HttpUriRequest request, boolean positive, Optional<String> body, Header[] header) {
            this.request = request;
            this.failed = false;
            this.positive = positive;
            this.body = body;
            this.exception = null;
            this.header = header;
        }

        /**
         * Used when the call threw; the body is empty and the headers are null, so callers should
         * check isFailed before reading headers.
         */
        public CallResult(HttpUriRequest request, IOException exception) {
            this.request = request;
            this.body = Optional.empty();
            this.failed = true;
            this.positive = false;
            this.exception = exception;
            this.header = null;
        }

        public Header[] getHeaders() {
            return header;
        }

        public boolean isFailed() {
            return failed;
        }

        public boolean isPositive() {
            return positive;
        }

        public Optional<String> getBody() {
            return body;
        }

        public Exception getException() {
            return exception;
        }

        public HttpUriRequest getRequest() {
            return request;
        }

        /**
         * Prefers the exception message, then the body, then a fixed fallback. For example, a 500
         * response with body "db down" gives "Failed to load database list: db down".
         */
        public String getDiagnostics() {
            if(getException() != null )
                return "Failed to load database list: " + getException().getLocalizedMessage();
            if(body.isPresent())
                return "Failed to load database list: " + body.get();
            return "Unknown problem";
        }
     }

    /**
     * Uses four worker threads.
     */
    public AsyncHttpClient() {
        this(4);
    }

    public AsyncHttpClient(int threadCount) {
        this.pool = new SimpleThreadPool("HTTP client", threadCount);

        // Pooled connections live at most 300 seconds, however long keep-alive would allow.
        connectionManager = new PoolingHttpClientConnectionManager(300, TimeUnit.SECONDS);
        // Limit total connections to 20
        connectionManager.setMaxTotal(20);
        // Allow up to 6 connections per route
        connectionManager.setDefaultMaxPerRoute(6);

        // When a server sends no Keep-Alive timeout, the default strategy returns -1, which keeps
        // idle connections indefinitely. This override caps them at 300000 ms, matching the 300
        // second connection lifetime.
        DefaultConnectionKeepAliveStrategy keepAliveStrategy = new DefaultConnectionKeepAliveStrategy() {

            @Override
            public long getKeepAliveDuration(HttpResponse response, HttpContext context) {
                long keepAlive = super.getKeepAliveDuration(response, context);

                if (keepAlive == -1) {
                    keepAlive = 5 * 60 * 1000; // 5 minutes
                }

                return keepAlive;
            }

        };

        // Connect and socket reads both time out after 60 seconds, so a stalled server ends in an
        // IOException, which HttpCall turns into a failed CallResult.
        RequestConfig config = RequestConfig.custom()
                .setSocketTimeout(60000)
                .setConnectTimeout(60000)
                .build();

        this.httpClient = HttpClients.custom()
                .setConnectionManager(connectionManager)
                .setKeepAliveStrategy(keepAliveStrategy)
                .setDefaultRequestConfig(config).build();
    }

    /**
     * Returns without waiting. The returned Future reads the result from this call's own queue,
     * while the pool's Future is kept only for cancel, isCancelled and isDone.
     */
    public Future<CallResult> submit(HttpUriRequest request)
    {
        LinkedBlockingQueue<CallResult> queue = new LinkedBlockingQueue<>();
        HttpCall call = new HttpCall(request, queue);
        Future<Boolean> futures = pool.submit(call);
        return new FutureResult(futures, queue);
    }

    @Override
    public void close()
    {
        // The pool is shut down before the connections are closed; an IOException while closing is
        // only logged, so close does not throw it.
        pool.shutdown();
        try {
            connectionManager.close();
            httpClient.close();
        } catch (IOException e) {
            BLIB.DBG_DEBUG.log(e, "IO Exception");
        }
    }

    /**
     * Adapts the pool's Future<Boolean> into one that yields the CallResult the worker puts in the
     * queue.
     */
    class FutureResult implements Future<CallResult>
    {
        final Future<Boolean> futures;
        final LinkedBlockingQueue<CallResult> result;

        public FutureResult(Future<Boolean> futures, LinkedBlockingQueue<CallResult> result) {
            this.futures = futures;
            this.result = result;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return futures.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            return futures.isCancelled();
        }

        @Override
        public boolean isDone() {
            // True once the worker has put the result, whether or not get has taken it.
            return futures.isDone();
        }

        @Override
        public CallResult get() throws InterruptedException, ExecutionException {
            // Blocks until the worker puts its result. Failures come back as a CallResult with
            // isFailed true rather than as an ExecutionException, and take removes the result from
            // the queue.
            return result.take();
        }

        @Override
        public CallResult get(long timeout, TimeUnit unit) throws InterruptedException {
            // Returns null if no result arrives within the timeout, as poll does; a 2 second wait
            // on a slower call gives null while the call keeps running.
            return result.poll(timeout, unit);
        }
    }
}
