// One route of the stand-in server: turns a request into a reply.
package standin;

@FunctionalInterface
public interface Handler {
    Reply handle(Request req) throws Exception;
}
