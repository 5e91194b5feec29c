/*
 * Receives files over TCP and stores them under a folder on external storage. startReceiver starts
 * a thread that listens on MyConst.PORT and gives each accepted connection its own thread, so
 * several files can arrive at the same time. stopReceiver clears RUN and closes the listening
 * socket to end that loop. Each connection carries a type string, an extension string, an int
 * total and then raw bytes until the sender closes, and the file is saved in the folder named by
 * the type. App archives are unzipped and then deleted, other files go to the media scanner, and
 * results reach TransferListener on the UI thread.
 */
package com.renratia.smartswitch.tranferfile.unt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ReceiverData {
    /**
     * Kept in a field so that stopReceiver, called from another thread, can close it and break the
     * blocked accept.
     */
    private ServerSocket serverSocket;
    /**
     * Volatile so that the listening thread sees the false written by stopReceiver.
     */
    private volatile boolean RUN = true;

    private Activity activity;
    private TransferListener transferListener;


    public ReceiverData(Activity activity, TransferListener transferListener) {
        this.activity = activity;
        this.transferListener = transferListener;
        initFolder();
    }


    /**
     * Creates the app, audio, image and video folders under the base folder, one for each type
     * string that the receiver stores files under.
     */
    private void initFolder() {
        String[] folder = new String[]{"app",
                "audio",
                "image",
                "video"
        };
        String folderBase = Environment.getExternalStorageDirectory() + "/" + MyConst.FOLDER_NAME + "/";
        for (String str : folder) {
            MyUntil.createFolder(folderBase + str);
        }
    }

    /**
     * Returns at once, because listening happens on a new thread.
     */
    public void startReceiver() {
        ServerSocketThread serverSocketThread = new ServerSocketThread();
        serverSocketThread.start();
    }

    /**
     * RUN is cleared before the close, so the accept that fails because of the close counts as a
     * stop and reports no error.
     */
    public void stopReceiver() {
        RUN = false;
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private class ServerSocketThread extends Thread {
        @Override
        public void run() {

            Socket socket = null;
            try {
                serverSocket = new ServerSocket(MyConst.PORT);
                // RUN is checked only between accepts, so a thread blocked in accept stops through
                // the socket close rather than through this test.
                while (RUN) {
                    socket = serverSocket.accept();
                    FileTxThread fileTxThread = new FileTxThread(socket);
                    // The file's thread owns the socket now and closes it when the file is done.
                    socket = null;
                    fileTxThread.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // stopReceiver closes the server socket, which ends accept with an exception too.
                if (RUN) {
                    transfer(false);
                }
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        transfer(false);
                    }
                }
            }
        }
    }


    /**
     * Handles one connection from start to end: it reads the header, writes the body to a new
     * file, then handles the file according to its type.
     */
    private class FileTxThread extends Thread {
        Socket socket;

        FileTxThread(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {

            BufferedOutputStream bufferedOutputStream = null;
            try {
                byte[] bytes = new byte[1024];
                DataInputStream dataInputStream = new DataInputStream(socket.getInputStream());
                // The header order must match what SentData writes: the type by readUTF, then the
                // extension, then an int total.
                String type = dataInputStream.readUTF();
                String root = Environment.getExternalStorageDirectory() + "/" + MyConst.FOLDER_NAME + "/";
                String base = root + type;
                File file = new File(base, MyConst.FIST_NAME + System.currentTimeMillis() + dataInputStream.readUTF());
                // Canonical checks reject a type or extension that resolves outside its folder,
                // such as a type of "../x". An empty type makes base the root itself, which still
                // passes because isInside accepts equal paths.
                if (!isInside(new File(root), new File(base)) || !isInside(new File(base), file)) {
                    throw new IOException("Invalid destination: " + file.getPath());
                }

                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                // Passed to the listener unchanged, on this worker thread rather than the UI
                // thread.
                final int total = dataInputStream.readInt();
                transferListener.totalFile(total);
                // The body has no length prefix, so bytes are copied until read returns -1, which
                // happens once the sender closes its socket.
                int count = dataInputStream.read(bytes, 0, bytes.length);
                while (count != -1) {
                    try {
                        bufferedOutputStream.write(bytes, 0, count);
                        count = dataInputStream.read(bytes, 0, bytes.length);
                    } catch (IndexOutOfBoundsException e) {
                        transfer(false);
                        break;
                    }
                }
                // The output is closed before the file is unzipped or scanned, so the buffered
                // tail is on disk first.
                bufferedOutputStream.close();
                socket.close();

                if (type.equals("app")) {
                    // An archive that can't be unzipped is kept and the file counts as failed.
                    if (!unzip(file.getPath(), base + "/" + System.currentTimeMillis())) {
                        throw new IOException("Cannot unzip " + file.getPath());
                    }
                    // The archive is deleted only after a successful unzip.
                    file.delete();
                } else {
                    scanMedia(file.getPath());
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        transfer(true);
                    }
                });

            } catch (IOException e) {
                // Any IOException, including a rejected destination or a failed unzip, reports an
                // error, and a partly written file stays where it is.
                transfer(false);
            } finally {
                try {
                    socket.close();
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.close();
                    }
                } catch (IOException e) {
                    transfer(false);

                }
            }
        }


    }


    /**
     * Extracts fileZip into path and returns true, or false after any exception. Each entry's path
     * is checked before it is written, so one entry that resolves outside path stops the rest, and
     * entries already written are kept.
     */
    private boolean unzip(String fileZip, String path) {
        int BUFFER = 1024;
        BufferedOutputStream dest;
        ZipEntry entry;
        try {
            // The trailing slash lets path plus an entry name join into a child path.
            if (!path.endsWith("/")) {
                path += "/";
            }
            File unzipFile = new File(path);

            if (!unzipFile.isDirectory()) {
                unzipFile.mkdirs();
            }
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(fileZip), BUFFER));

            try {
                while ((entry = zipInputStream.getNextEntry()) != null) {
                    String zipEntryName = entry.getName();
                    File unzipEntry = new File(path + zipEntryName);
                    if (!isInside(unzipFile, unzipEntry)) {
                        throw new IOException("Entry is outside of the target dir: " + zipEntryName);
                    }
                    if (entry.isDirectory()) {
                        if (!unzipEntry.isDirectory()) {
                            unzipEntry.mkdirs();
                        }
                    } else {
                        // Parent folders are created because a zip may list a file without a
                        // separate entry for its folder.
                        File parent = unzipEntry.getParentFile();
                        if (parent != null && !parent.isDirectory()) {
                            parent.mkdirs();
                        }

                        // Passing false overwrites an existing file instead of appending to it.
                        FileOutputStream fileOutputStream = new FileOutputStream(unzipEntry, false);
                        dest = new BufferedOutputStream(fileOutputStream, BUFFER);
                        int count;
                        byte[] dataZip = new byte[BUFFER];
                        try {
                            while ((count = zipInputStream.read(dataZip, 0, BUFFER)) != -1) {
                                dest.write(dataZip, 0, count);
                            }
                            zipInputStream.closeEntry();
                        } finally {
                            dest.flush();
                            dest.close();
                        }
                    }
                }
            } finally {
                zipInputStream.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Compares canonical paths, so ".." parts and symbolic links are resolved first. The added
     * separator stops matches on sibling names: with dir /a/b, the target /a/bc fails because it
     * does not start with /a/b/, while /a/b/c passes.
     */
    private static boolean isInside(File dir, File target) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(dirPath) || targetPath.startsWith(dirPath + File.separator);
    }

    /**
     * Broadcasts a media scanner request for the file so that the system media index picks it up.
     */
    private void scanMedia(String filePath) {
        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        activity.sendBroadcast(scanFileIntent);
    }


    /**
     * Posts complete or error to the UI thread, since callers may be on any thread.
     */
    private void transfer(boolean isSuccess) {
        if (isSuccess) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    transferListener.complete();
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    transferListener.error();
                }
            });
        }
    }

    /**
     * complete and error arrive on the UI thread, while totalFile arrives on the receiving thread.
     */
    public interface TransferListener {
        void complete();

        void error();

        void totalFile(int total);
    }


}
